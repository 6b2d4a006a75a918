package zenvetia.core.javax.crypto.spec;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * The <code>DESedeKeySpec</code> class specifies a DESede key<br>
 * in a provider-independent fashion.<br>
 * It contains a key for using as a DESede key.<br>
 *
 * 
 *
 * @see KeySpec
 *
 */
public class DESedeKeySpec implements KeySpec {

    /** DES-EDE key length */
    public static final int DES_EDE_KEY_LEN = 24;

    /** the key material of the secret key */
    private final byte[] key;



    /**
     * Creates a <code>DESedeKeySpec</code> using the first 24 bytes
     * in <code>src</code> as key material for the DESede key.<br>
     *
     * @param src the buffer where the DESede key material is stored.
     * @throws InvalidKeyException Thrown if the given key material is shorter than 24 bytes.
     */
    public DESedeKeySpec(byte[] src) throws InvalidKeyException {
        this(src, 0);
    }

    /**
     * Creates a <code>DESedeKeySpec</code> using the first 24 bytes
     * in <code>src</code>, beginning at <code>offset</code> inclusive,
     * as key material for the DESede key.<br>
     *
     * @param src the buffer where the DESede key material is stored.
     * @param offset the offset in <code>src</code> where the key material starts.
     * @throws InvalidKeyException Thrown if the given key material, starting at the specified offset inclusive,
     *                             is shorter than 24 bytes.
     */
    public DESedeKeySpec(byte[] src, int offset) throws InvalidKeyException {
        // The length is measured from offset, so a 24-byte buffer accepts only offset 0.
        if (src.length - offset < DES_EDE_KEY_LEN) {
            throw new InvalidKeyException(const_.S5(13886));
        }
        key = new byte[DES_EDE_KEY_LEN];
        // Only three times eight bytes are copied; anything later in src is ignored.
        System.arraycopy(src, offset, key, 0, DES_EDE_KEY_LEN);
    }

    /**
     * Parity checking is not supported; this method always throws.
     *
     * @param src the key material.
     * @param offset the offset in <code>key</code> where the key material starts.
     * @return never returns normally.
     * @throws InvalidKeyException declared for compatibility.
     */
    public static boolean isParityAdjusted(byte[] src, int offset) throws InvalidKeyException {
        // Any call ends in a RuntimeException whatever the input.
        throw new RuntimeException(const_.S5(13887));
    }

    /**
     * Returns a copy of the DESede key (24 bytes) of this
     * <code>DESedeKeySpec</code>.<br>
     *
     * @return a copy of the DESede key.
     */
    public byte[] getKey() {
        try {
            // A copy is returned so callers cannot change the stored key.
            return key.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast lets any Throwable leave unwrapped; the return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
