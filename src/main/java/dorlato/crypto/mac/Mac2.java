package dorlato.crypto.mac;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * This is the base interface for Message Authentication Code algorithms.
 */
public interface Mac2 extends Cloneable {
    /**
     * Interface fields are implicitly public static final, so these strings are constants shared
     * by every implementation of this interface.
     */
    String TRUNCATED_SIZE_PROPERTY = "dorlato.crypto.mac.truncated.size";
    String KEY_MATERIAL_PROPERTY = "dorlato.crypto.mac.key.material";


    /**
     * Initialises the MAC with the given parameters.
     */
    void init(final Map parameters) throws InvalidKeyException, IllegalStateException;


    /**
     * Resets the MAC.
     */
    void reset();

    /**
     * Feeds a part of a byte array to the MAC.
     */
    void updateBytes(final byte[] buffer, final int offset, final int length);

    /**
     * Feeds a single byte to the MAC.
     */
    void updateByte(final byte b);

    /**
     * Returns the MAC size in bytes.
     */
    int getMacSize();

    /**
     * Tells whether the MAC is initialised.
     */
    boolean isInitialised();

    /**
     * Returns the MAC algorithm name.
     */
    String getAlgorithmName();

    /**
     * Completes the computation and returns the MAC.
     */
    byte[] doFinal();

    /**
     * @return a clone copy of <code>this</code> instance.
     */
    Object clone();
}// Mac2
