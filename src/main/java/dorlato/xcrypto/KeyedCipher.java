/*
 * Generates secret keys: forAlgorithm picks a key engine by exact case-insensitive name, records
 * whether the caller held SelfTestStatus.monitorLock and runs checkState. One of the init methods
 * stores a KatSecureRandom in keyParams and initialises the engine with it, after which getKey
 * asks the engine for a key. For two algorithm names getKey refuses to run while keyParams is
 * still null, so an init call must come first for them.
 */
package dorlato.xcrypto;

import com.stealien.const_;

import javax.crypto.SecretKey;

public class KeyedCipher 
{
    /**
     * Set by forName to the engine that matches the stored name.
     */
    public SecretKeyEngine engine = null;
    /**
     * Null until one of the init methods runs; getKey checks it for two algorithms.
     */
    private KatSecureRandom keyParams = null;
    public String algorithm = null;
    private boolean lockHeld = false;
    
    
    public KeyedCipher( String algorithm )
    {
        this.algorithm = algorithm;
    }


    public static KeyedCipher forAlgorithm( String transformation )
    {
        SelfTestStatus.getInstance().ensureSelfTested();
        
        KeyedCipher ret;

        if ( transformation == null )
            throw new IllegalArgumentException( const_.S2(3960) );

        // The stored name is the matched constant rather than the caller's spelling, so status
        // checks compare against a fixed form.
        if ( transformation.equalsIgnoreCase( const_.S2(3953) ))
        {
            ret = new KeyedCipher( const_.S2(3953) );
            ret.engine = new dorlato.jce.provider.keygen.FirstKeyEngine();
        }
        else if ( transformation.equalsIgnoreCase( const_.S2(3954) ))
        {
            ret = new KeyedCipher( const_.S2(3954) );
            ret.engine = new dorlato.jce.provider.keygen.SecondKeyEngine();
        }
        else if ( transformation.equalsIgnoreCase( const_.S2(3955) ))
        {
        	ret = new KeyedCipher( const_.S2(3955) );
            ret.engine = new dorlato.jce.provider.keygen.ThirdKeyEngine();
        }
        else if ( transformation.equalsIgnoreCase( const_.S2(3956) ))
        {
        	ret = new KeyedCipher( const_.S2(3956) );
            ret.engine = new dorlato.jce.provider.keygen.FourthKeyEngine();
        }
        else if ( transformation.equalsIgnoreCase( const_.S2(3957) ))
        {
        	ret = new KeyedCipher( const_.S2(3957) );
            ret.engine = new dorlato.jce.provider.keygen.FifthKeyEngine();
        }
        else if ( transformation.equalsIgnoreCase( const_.S2(3958) ))
        {
        	ret = new KeyedCipher( const_.S2(3958) );
            ret.engine = new dorlato.jce.provider.keygen.SixthKeyEngine();
        }
        else
        {
            throw new IllegalArgumentException( const_.S2(3959)+transformation );
        }

        // Snapshot taken once here and used by every later checkState call on this instance.
        ret.lockHeld = Thread.holdsLock( SelfTestStatus.monitorLock );
        checkState( ret );
        
        return ret;
    }
    

    /**
     * The status is reread on each call; in status 5 only two names are allowed.
     */
    private static void checkState( KeyedCipher algorithmToBeChecked )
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
                    throw new CryptoException( const_.S2(3964) );
                break;
            
            // Only the listed algorithms are allowed in this state.
            case 5:
            	if( !algo.equals(const_.S2(3961))
                && !algo.equals(const_.S2(3962)) )
            	    throw new CryptoException( const_.S2(3963) );
        		break;
            // Not usable; the status message is reported.
            case 9:
                throw new CryptoException( const_.S2(3965)+SelfTestStatus.getInstance().getStatusMessage());
                
            // Any other state is rejected.
            default:
                throw new CryptoException( const_.S2(3966) );
        }
    }
    
    
    
    /**
     * Example: for one of the two checked names, calling getKey before any init throws
     * IllegalArgumentException; for the other four, the engine is asked even without parameters.
     */
    public SecretKey getKey()
    {
        SecretKey key;
        
        checkState( this );
        if( (algorithm.equals(const_.S2(3967)) || algorithm.equals(const_.S2(3968)))
            && (keyParams == null) )
            throw new IllegalArgumentException( const_.S2(3969) );
        
        key = engine.generateKey();
        
        return key;
    }
    
    
    /**
     * Creates a KatSecureRandom by a fixed name and hands it to init, so mode and random source
     * are set in one call; checkState runs twice on this path.
     */
    public void initWithMode( int mode )
    {
        checkState( this );
        keyParams = KatSecureRandom.create(const_.S2(3970));
        init( mode, keyParams );
    }
    
    
    /**
     * Stores params before engine.init, so keyParams is set even if the engine then throws.
     */
    public void init( int mode, KatSecureRandom params )
    {
        checkState( this );
        keyParams = params;
        engine.init( mode, params );
    }
    
    /**
     * Uses the one-argument engine init, without a mode, and refuses one algorithm name before
     * storing params.
     */
    public void initWithParams( KatSecureRandom params )
    {
        checkState( this );
        
        if( algorithm == const_.S2(3971) )
            throw new IllegalArgumentException( const_.S2(3972) );
        
        keyParams = params;
        engine.init( params );
    }
    
    
    public String getAlgorithm()
    {
    	return algorithm;
    }


    /**
     * Always throws, with a message, so instances cannot be copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException 
    {
    	throw new CloneNotSupportedException( const_.S2(3973) );
    }
}
