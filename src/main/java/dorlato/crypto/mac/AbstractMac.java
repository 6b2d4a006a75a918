package dorlato.crypto.mac;

import dorlato.crypto.digest.Digest;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * Base implementation of MAC api to simplify things....
 */
public abstract class AbstractMac implements Mac2 {
    /**
     * The MAC Engine
     */
    protected Digest engine;

    /**
     * The MAC size (byte array length) in bytes
     */
    protected int macSize;

    /**
     * The MAC algorithm name
     */
    protected String algorithmName;


    /*
     * CONSTRUCTORS................................
     */

    /**
     * Convenience constructor
     *
     * @param algorithmName the name of the MAC algorithm to use
     */
    protected AbstractMac(final String algorithmName) {
        // Sets only the name. engine stays null and macSize 0 until a subclass assigns them.
        this.algorithmName = algorithmName;
    }


    /**
     * Sets the algorithm name and the engine; the MAC size is taken
     * from the engine when one is given.
     */
    protected AbstractMac(final String algorithmName, final Digest engine) {
        // With a null engine, macSize stays 0 and engine stays null, so a subclass must set both
        // before reset, update or getMacSize are used.
        this(algorithmName);

        if (engine != null) {
            this.macSize = engine.getDigestSize();
        }

        this.engine = engine;
    }

    /**
     * Initialises the MAC with the given parameters.
     */
    @Override
    public abstract void init(final Map parameters) throws InvalidKeyException, IllegalStateException;


    /*
     * public methods having same implementation across all MAC engines.......
     */
    @Override
    public void reset() {
        // Only the engine is reset. Any key state a subclass keeps is left alone and must be
        // handled by that subclass.
        this.engine.reset();
    }

    /**
     * Feeds a part of a byte array to the engine.
     */
    @Override
    public void updateBytes(final byte[] buffer, final int offset, final int length) {
        // No bounds check is made here; offset and length go to the engine unchanged.
        this.engine.update(buffer, offset, length);
    }

    /**
     * Feeds a single byte to the engine.
     */
    @Override
    public void updateByte(final byte b) {
        this.engine.update(b);
    }

    /**
     * Returns the MAC size in bytes.
     */
    @Override
    public int getMacSize() {
        // Fixed when the engine is given to the constructor, or 0 if none was given.
        return this.macSize;
    }

    /**
     * Tells whether the MAC is initialised.
     */
    @Override
    public abstract boolean isInitialised();

    /**
     * Returns the MAC algorithm name.
     */
    @Override
    public String getAlgorithmName() {
        return this.algorithmName;
    }

    /**
     * Completes the computation and returns the MAC.
     */
    @Override
    public abstract byte[] doFinal();


    /**
     * @return a clone copy of <code>this</code> instance.
     */
    @Override
    public abstract Object clone();
}// AbstractMac
