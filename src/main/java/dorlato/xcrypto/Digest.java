/*
 * Computes message digests: forAlgorithm maps one of several case-insensitive names to a canonical
 * name and engine, records whether the caller held SelfTestStatus.monitorLock, and runs
 * checkState, which also guards most other methods. Input reaches the engine through the update
 * methods, which mark the object dirty; finishDigest takes the result and marks it empty, and
 * reset does the same without producing a result. clone copies the engine, which lets
 * getDigestLength measure an output without disturbing the running digest.
 */
package dorlato.xcrypto;

import com.stealien.const_;

public class Digest {
    protected final static int STATE_EMPTY = 0;
    protected final static int STATE_DIRTY = 1;

    /**
     * EMPTY after creation, reset and finishDigest; DIRTY after any successful update; clone
     * copies it.
     */
    private int state = STATE_EMPTY;
    private DigestBase engine = null;
    private String algorithm = null;
    private boolean lockHeld = false;

    private Digest( String algorithm )
    {
        this.algorithm = algorithm;
    }


    public static Digest forAlgorithm( String algorithm )
    {
        Digest ret;
        SelfTestStatus.getInstance().ensureSelfTested();
        if ( algorithm == null )
            throw new IllegalArgumentException( const_.S2(4033) );

        // Names must match whole, ignoring case, unlike the prefix test in CryptoCipher; each
        // group of aliases stores one canonical name, so getAlgorithm returns that name whichever
        // alias was passed.
        if ( algorithm.equalsIgnoreCase( const_.S2(4017) )
             || algorithm.equalsIgnoreCase( const_.S2(4018) )
             || algorithm.equalsIgnoreCase( const_.S2(4019) ))
        {
            ret = new Digest(const_.S2(4018));
            ret.engine = new dorlato.jce.provider.digest.FirstDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4020) )
                  || algorithm.equalsIgnoreCase( const_.S2(4021) ))
        {
            ret = new Digest(const_.S2(4021));
            ret.engine = new dorlato.jce.provider.digest.SecondDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4022) )
                  || algorithm.equalsIgnoreCase( const_.S2(4023) ))
        {
            ret = new Digest(const_.S2(4023));
            ret.engine = new dorlato.jce.provider.digest.ThirdDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4024) )
                  || algorithm.equalsIgnoreCase( const_.S2(4025) ))
        {
            ret = new Digest(const_.S2(4025));
            ret.engine = new dorlato.jce.provider.digest.FourthDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4026) )
                  || algorithm.equalsIgnoreCase( const_.S2(4028) )
                  || algorithm.equalsIgnoreCase( const_.S2(4027) ))
        {
            ret = new Digest(const_.S2(4027));
            ret.engine = new dorlato.jce.provider.ripemd.RipeMd160();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4029) ))
        {
            ret = new Digest(const_.S2(4029));
            ret.engine = new dorlato.jce.provider.digest.SixthDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4030) ))
        {
            ret = new Digest(const_.S2(4030));
            ret.engine = new dorlato.jce.provider.digest.SeventhDigestEngine();
        }
        else if ( algorithm.equalsIgnoreCase( const_.S2(4031) ))
        {
            ret = new Digest(const_.S2(4031));
            ret.engine = new dorlato.jce.provider.digest.EighthDigestEngine();
        }
        else
        {
            throw new IllegalArgumentException( const_.S2(4032)+algorithm );
        }

        // Snapshot used by every later checkState call on this instance and on its clones.
        ret.lockHeld = Thread.holdsLock( SelfTestStatus.monitorLock );
        checkState( ret );

        return ret;
    }


    /**
     * The status is reread on each call while the lock flag is the stored snapshot; in status 5
     * five canonical names are allowed.
     */
    private static void checkState( Digest algorithmToBeChecked )
    {
        SelfTestStatus.getInstance().ensureSelfTested();

        String algo = algorithmToBeChecked.algorithm;
        boolean algoLockHeld = algorithmToBeChecked.lockHeld;

        int selfTestStatus = SelfTestStatus.getInstance().getStatus();

        // Decide what to do by the Self-Test status.
        switch ( selfTestStatus )
        {
            // No restriction in this state.
            case 4:
                break;

            // Allowed only while the calling thread holds the self-test monitor.
            case 2:
                if( !algoLockHeld )
                    throw new CryptoException( const_.S2(4040) );
                break;

            // Only the listed algorithms are allowed in this state.
            case 5:
                if( !algo.equals(const_.S2(4034))
                 && !algo.equals(const_.S2(4035))
                 && !algo.equals(const_.S2(4036))
                 && !algo.equals(const_.S2(4037))
                 && !algo.equals(const_.S2(4038))
                    )
                    throw new CryptoException( const_.S2(4039) );
                break;

            // Not usable; the status message is reported.
            case 9:
                throw new CryptoException( const_.S2(4041)+SelfTestStatus.getInstance().getStatusMessage());

            // Any other state is rejected.
            default:
                throw new CryptoException( const_.S2(4042) );
        }
    }



    public final String getAlgorithm()
    {
        checkState( this );
        return algorithm;
    }


    public void update( byte member )
    {
        checkState( this );

        engine.update( member );

        state = STATE_DIRTY;
    }


    public void update( byte[] array )
    {
        update( array, 0, array.length );
    }


    public void update( byte[] input, int offset, int length )
    {
        checkState( this );

        if ( input == null )
            throw new IllegalArgumentException( const_.S2(4044) );
        // Example: input length 10, offset 4, length 7 gives 10 - 4 = 6, less than 7, so it throws
        // before the engine sees any bytes.
        if ( input.length - offset < length )
            throw new IllegalArgumentException( const_.S2(4043) );

        engine.update( input, offset, length );

        // Set only after the engine accepted the input, so an exception leaves the previous state.
        state = STATE_DIRTY;
    }


    /**
     * Discards the input fed so far and returns to EMPTY.
     */
    public void reset()
    {
        checkState( this );

        engine.reset();
        state = STATE_EMPTY;
    }


    /**
     * Adds the array to whatever was already fed and then finishes, so earlier update calls are
     * part of the result.
     */
    public byte[] digest( byte[] array )
    {
        update( array );
        return finishDigest();
    }


    /**
     * When the engine reports 0, a clone is finished and its output length used; this object's
     * input stays untouched because the clone holds its own engine copy. If cloning throws
     * CloneNotSupportedException, 0 is returned.
     */
    public final int getDigestLength()
    {
        checkState( this );

        int digestLen = engine.getDigestLength();

        // Engine does not report a length: finish a copy to measure it
        if ( digestLen == 0 )
        {
            try
            {
                Object myCopy = clone();
                byte[] finishedDigest = ((Digest)myCopy).finishDigest();
                digestLen = finishedDigest.length;
            }
            catch ( CloneNotSupportedException e )
            {
                // ignore
            }
        }

        return digestLen;
    }


    /**
     * Returns the engine's result and marks the object EMPTY; any reset of the engine itself is
     * left to engine.finish.
     */
    public byte[] finishDigest()
    {
        checkState( this );

        byte[] ret = engine.finish();

        state = STATE_EMPTY;

        return ret;
    }


    /**
     * Gives the copy its own engine clone, so updates on either object do not affect the other;
     * the copy inherits lockHeld from this object, not from the thread calling clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        checkState( this );

        Digest result = new Digest( algorithm );

        result.state = state;
        result.engine = (DigestBase)engine.clone();
        result.algorithm = new String(algorithm);
        result.lockHeld = lockHeld;
        return result;
    }
}
