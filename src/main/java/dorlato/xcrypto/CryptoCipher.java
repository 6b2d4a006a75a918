/*
 * Creates cipher objects through forName, which matches the upper-cased algorithm text against a
 * chain of prefixes, stores a canonical name with a matching engine, and can pass a mode and
 * padding parsed from the text to that engine. Each instance records at creation whether the
 * calling thread held SelfTestStatus.monitorLock, and checkState weighs that record against the
 * current self-test status to allow or refuse a call. Most public methods run checkState before
 * delegating to the engine. init must succeed before update or doFinal, because those reject the
 * opMode value 0 that every instance starts with.
 */
package dorlato.xcrypto;

import dorlato.util2.StackTraces;

import com.stealien.const_;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class CryptoCipher 
{
    /**
     * Mode codes passed to init; the two-argument init maps WRAP_MODE to ENCRYPT_MODE and
     * UNWRAP_MODE to DECRYPT_MODE before the engine sees them.
     */
    public final static int ENCRYPT_MODE = 1; 
    public final static int DECRYPT_MODE = 2; 
    public final static int WRAP_MODE = 3; 
    public final static int UNWRAP_MODE = 4; 
    
    /**
     * The _ALT names are plain aliases with the same values, so they pass every mode check exactly
     * like the base names; NO_MODE equals the value opMode starts with.
     */
    public final static int ENCRYPT_MODE_ALT = ENCRYPT_MODE;
    public final static int DECRYPT_MODE_ALT = DECRYPT_MODE;
    public final static int WRAP_MODE_ALT = WRAP_MODE;
    public final static int NO_MODE = 0;
    
    
    
    /**
     * Holds 0 until an init call returns, then only 1 or 2, since both init methods store the
     * value after any wrap or unwrap mapping.
     */
    private int opMode = 0;
    /**
     * Snapshot taken once in forName; later checks use it, not whether the thread calling a method
     * holds the monitor at that moment.
     */
    private boolean lockHeld;

    /**
     * The canonical constant chosen by forName, not the caller's text; checkState, wrap and unwrap
     * compare against this value.
     */
    private String algorithm;
    
    private CipherEngine engine;
    

    
    /**
     * Private, so instances come only from forName, which assigns engine before returning.
     */
    private CryptoCipher( String algorithm )
    {
    	opMode = 0;
        lockHeld = false;
        
        this.algorithm = algorithm;
    }

      
    public static CryptoCipher forName( String algorithm )
    {
        CryptoCipher ret;

        // The self-test is ensured before even the null check, so a null argument still triggers
        // it.
        SelfTestStatus.getInstance().ensureSelfTested();
        
        if ( algorithm == null )
            throw new IllegalArgumentException( const_.S2(3994) );
        
        // Only the prefix tests use this upper-cased copy; parameter parsing below searches the
        // caller's original text.
        String upper = algorithm.toUpperCase();
        
        // Branches are tested in order and the first matching prefix wins, so if one constant is a
        // prefix of another, the earlier branch takes the longer names as well.
        if ( upper.startsWith( const_.S2(3979) ))
        {
        	ret = new CryptoCipher( const_.S2(3979) );
            ret.engine = new dorlato.jce.provider.cipher.DesCipher();
        }
        else if ( upper.startsWith( const_.S2(3980) ))
        {
        	ret = new CryptoCipher( const_.S2(3980) );
            ret.engine = new dorlato.jce.provider.cipher.AesCipher();        }
        else if ( upper.startsWith( const_.S2(3981) ))
        {
        	ret = new CryptoCipher( const_.S2(3981) );
            ret.engine = new dorlato.jce.provider.cipher.StreamCipher();
        }
        else if ( upper.startsWith( const_.S2(3982) ) || upper.startsWith( const_.S2(3983) ) || upper.startsWith( const_.S2(3984) ))
        {
        	ret = new CryptoCipher( const_.S2(3983) );
            ret.engine = new dorlato.jce.provider.cipher.FourthCipherEngine();
        }
        else if ( upper.startsWith( const_.S2(3985) ))
        {
        	ret = new CryptoCipher( const_.S2(3985) );
            ret.engine = new dorlato.jce.provider.cipher.FifthCipherEngine();
        }
        else if ( upper.startsWith( const_.S2(3986) ))
        {
        	ret = new CryptoCipher( const_.S2(3986) );
            ret.engine = new dorlato.jce.provider.cipher.SixthCipherEngine();
        }
        else if ( upper.startsWith( const_.S2(3987) ))
        {
        	ret = new CryptoCipher( const_.S2(3987) );
            ret.engine = new dorlato.jce.provider.cipher.SeventhCipherEngine();
        }
        else if ( upper.startsWith( const_.S2(3988) ))
        {
            ret = new CryptoCipher( const_.S2(3988) );
            ret.engine = new dorlato.jce.provider.rsa.RSACipher();
        }
        else if ( upper.startsWith( const_.S2(3989) ))
        {
            ret = new CryptoCipher( const_.S2(3989) );
            ret.engine = new dorlato.jce.provider.rsa.RsaCipher();	
        }
        else
        {
            throw new IllegalArgumentException( const_.S2(3990)+algorithm );
        }

        // Optional parameters enclosed between two separators
        String paramStart = const_.S2(3991);
        // Example: with the separator at index 3 and again at index 7, mark moves to 4, endMark is
        // 7, the mode is characters 4 to 6 and the padding is everything from index 8, possibly
        // empty. Text without a separator skips this block, so neither setMode nor setPadding is
        // called.
        int mark = algorithm.indexOf( paramStart );
        if ( mark >= 0 )
        {
            mark++;
            int endMark = algorithm.indexOf( paramStart, mark );
            String malformed = const_.S2(3992);
            // A single separator is rejected as malformed, even if text follows it.
            if ( endMark < 0 ) {
                throw new IllegalArgumentException( malformed+algorithm );}

            // Any exception from setMode or setPadding becomes an IllegalArgumentException whose
            // message carries the original text and the cause's stack trace as a string.
            try 
            {
                String name = algorithm.substring( mark, endMark );
                String value = algorithm.substring( endMark+1 );
                ret.engine.setMode( name );
                ret.engine.setPadding( value );
            }
            catch ( Exception e )
            {
                throw new IllegalArgumentException( malformed+algorithm+const_.S2(3993)+StackTraces.stackTraceToString( e ));
            }
        }
        
        ret.lockHeld = Thread.holdsLock( SelfTestStatus.monitorLock );
        // If the current status forbids this algorithm, checkState throws and the new instance is
        // never returned.
        checkState( ret );
        
        return ret;
    }
    

    /**
     * The status is reread on every call, so an instance created in an allowed state is refused
     * later once the status changes. Case 5 compares the canonical name stored by forName, so
     * every accepted spelling is judged as that name.
     */
    private static void checkState( CryptoCipher algorithmToBeChecked )
    {
        SelfTestStatus.getInstance().ensureSelfTested();
        
        int selfTestStatus = SelfTestStatus.getInstance().getStatus(); 
        String algo = algorithmToBeChecked.algorithm;
        boolean algoLockHeld = algorithmToBeChecked.lockHeld;

        // Decide what to do by the Self-Test status.
        switch ( selfTestStatus )
        {
            // No restriction in this state.
            case 4:
                break;
            
            // Allowed only while the calling thread holds the self-test monitor.
            case 2:
                if( !algoLockHeld )
                    throw new CryptoException( const_.S2(3999) );
                break;
            
            // Only the listed algorithms are allowed in this state.
            case 5:
            	if( !algo.equals(const_.S2(3995)) 
            	    && !algo.equals(const_.S2(3996))
            	    && !algo.equals(const_.S2(3997)) )
            	    throw new CryptoException( const_.S2(3998) );
        		break;
                
            // Not usable; the status message is reported.
            case 9:
                throw new CryptoException( const_.S2(4000)+SelfTestStatus.getInstance().getStatusMessage());
                
            // Any other state is rejected.
            default:
                throw new CryptoException( const_.S2(4001) );
        }
    }
    
    
    /**
     * Returns the engine's answer after the state check; init is not required first.
     */
    public final int getOutputSize( int inputLen )
    {
        checkState( this );
        
        return engine.getOutputSize( inputLen );
    }

    public final String getAlgorithm()
    {
        checkState( this );
        return algorithm;
    }
    
    /**
     * Only three canonical algorithms may unwrap; any other gets a RuntimeException. For one of
     * them, a wrappedKeyType equal to WRAP_MODE (3) or DECRYPT_MODE (2) is refused before the
     * engine is called; all other values reach engine.unwrap unchanged.
     */
    public Key unwrap( byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType  ) throws InvalidKeyException, NoSuchAlgorithmException
    {
        if (!algorithm.equals(const_.S2(4002)) && !algorithm.equals(const_.S2(4004)) && !algorithm.equals(const_.S2(4003)))
        {
            throw new RuntimeException( const_.S2(4005)+ algorithm );
        }        
        
        if ((algorithm.equals(const_.S2(4003)) ) && (( wrappedKeyType == CryptoCipher.WRAP_MODE) || ( wrappedKeyType == CryptoCipher.DECRYPT_MODE)))
        {
            throw new RuntimeException( const_.S2(4006) );
        }
        
        return engine.unwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType);

    }
    
    
    /**
     * Accepts all four mode codes. Example: init(UNWRAP_MODE, k) calls engine.init(2, k, null) and
     * leaves opMode at 2. opMode is assigned only after engine.init returns, so an
     * InvalidKeyException leaves the previous mode in place.
     */
    public final void init( int opmode, final Key key ) throws InvalidKeyException
    {
        checkState( this );
        
        if ( opmode != ENCRYPT_MODE && opmode != DECRYPT_MODE && opmode != WRAP_MODE && opmode != UNWRAP_MODE )
        {
            throw new IllegalArgumentException( const_.S2(4007)+opmode );
        }
        else 
        {
            if (opmode == WRAP_MODE) 
            {
            	opmode = ENCRYPT_MODE;
            }
            else if (opmode == UNWRAP_MODE) 
            {
                opmode = DECRYPT_MODE;
            }

            engine.init( opmode, key, null );
            
            this.opMode = opmode;
        }
    }
    
    
    /**
     * Accepts only ENCRYPT_MODE or DECRYPT_MODE; WRAP_MODE and UNWRAP_MODE are refused here rather
     * than mapped. Uses the four-argument engine.init with params and a null last argument, and
     * stores opMode only after it returns.
     */
    public final void init( final int opmode,  final Key key ,final AlgorithmParameterSpec params ) throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        checkState( this );

        if ( opmode != ENCRYPT_MODE && opmode != DECRYPT_MODE )
            throw new IllegalArgumentException( const_.S2(4008)+opmode );
        else 
        {
            engine.init( opmode, key, params, null );
            this.opMode = opmode;
        }
    }

    /**
     * Mirrors unwrap: only three canonical names may wrap, and one of them refuses any PrivateKey
     * or PublicKey, so such keys reach the engine only through the other two.
     */
    public byte[] wrap(final Key key) throws IllegalBlockSizeException, InvalidKeyException 
    {
        Key keyToBeWrapped = key;
        
        if (!algorithm.equals(const_.S2(4009)) && !algorithm.equals(const_.S2(4011)) && !algorithm.equals(const_.S2(4010)))
        {    
            throw new RuntimeException( const_.S2(4012)+ algorithm );
        }    
        
        if ( (algorithm.equals(const_.S2(4010)) ) && ((keyToBeWrapped instanceof PrivateKey) || (keyToBeWrapped instanceof PublicKey)))
        {    
            throw new RuntimeException( const_.S2(4013) );
        }    

        return engine.wrap( keyToBeWrapped );
    }
    
    
    
    /**
     * Processes the whole array through the ranged update, including its state and mode checks.
     */
    public final byte[] update( final byte[] in ){
        return update( in, 0, in.length );}

    /**
     * Requires a prior init; with opMode still 0 it throws IllegalArgumentException before the
     * engine is touched.
     */
    public final byte[] doFinal( final byte[] in, final int inofs, final int inlen ) throws IllegalBlockSizeException, BadPaddingException
    {
        checkState( this );
        
        if ( opMode != ENCRYPT_MODE && opMode != DECRYPT_MODE )
            throw new IllegalArgumentException( const_.S2(4014) );
        
        return engine.doFinal( in, inofs, inlen );
    }
    
    
    /**
     * Same checks as the ranged form, applied over the whole array.
     */
    public final byte[] doFinal( final byte[] in ) throws IllegalBlockSizeException, BadPaddingException
    {
        checkState( this );
        
        if ( opMode != ENCRYPT_MODE && opMode != DECRYPT_MODE )
            throw new IllegalArgumentException( const_.S2(4015) );

        return engine.doFinal( in, 0, in.length );
    }

    public final int getBlockSize()
    {
        checkState( this );
        
        return engine.getBlockSize();
    }

    /**
     * Returns whatever output the engine produces for this chunk; the mode check means init must
     * have been called first.
     */
    public final byte[] update( final byte[] in, final int inofs, final int inlen )
    {
        checkState( this );

        if ( opMode != ENCRYPT_MODE && opMode != DECRYPT_MODE )
            throw new IllegalArgumentException( const_.S2(4016) );
        
        return engine.update( in, inofs, inlen );
    }
    
    
    /**
     * Always throws, so a cipher and its engine state cannot be duplicated through clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException 
    {
    	throw new CloneNotSupportedException();
    }
}
