package zenvetia.core.javax.crypto.spec;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * The <code>DESKeySpec</code> class specifies a DES key in a provider-independent fashion.<br>
 * It contains a key for using as a DES key.
 *
 * 
 *
 * @see KeySpec
 * @see zenvetia.core.javax.crypto.SecretKey
 *
 */
public class DESKeySpec implements KeySpec {

    /** DES key length */
    public static final int DES_KEY_LEN = 8;

    /** the key material of the secret key */
    private final byte[] key;



    /**
     * Creates a <code>DESKeySpec</code> from <code>src</code> buffer.
     *
     * @param src the buffer where the DES key material is stored.
     * @throws InvalidKeyException When the given key material is shorter than expected.
     */
    public DESKeySpec(byte[] src) throws InvalidKeyException {
        this(src, 0);
    }

    /**
     * Creates a <code>DESKeySpec</code> from the first 8 bytes of <code>src</code>,
     * beginning at <code>offset</code> inclusive.
     *
     * @param src the buffer where the DES key material is stored.
     * @param offset the offset in <code>src</code> where the key material starts
     * @throws InvalidKeyException When the given key material is shorter than expected.
     */
    public DESKeySpec(byte[] src, int offset) throws InvalidKeyException {
        // The length is measured from offset, so a 10-byte buffer accepts offsets 0 to 2 only.
        if (src.length - offset < DES_KEY_LEN) {
            throw new InvalidKeyException(const_.S5(13884));
        }
        key = new byte[DES_KEY_LEN];
        // Bytes past the first eight after offset are ignored, and parity bits are kept as given.
        System.arraycopy(src, offset, key, 0, DES_KEY_LEN);
    }

    /**
     * Parity checking is not supported; this method always throws.
     *
     * @param src the buffer with the DES key material.
     * @param offset the offset in <code>src</code> where the key material starts
     * @return never returns normally.
     * @throws InvalidKeyException declared for compatibility.
     */
    public static boolean isParityAdjusted(byte[] src, int offset) throws InvalidKeyException {
        // Callers must not rely on this; any call ends in a RuntimeException whatever the input.
        throw new RuntimeException(const_.S5(13885));
    }

    /**
     * Checks if the given DES key material, starting at <code>offset</code> inclusive,
     * is weak.
     *
     * @param src the buffer with the DES key material.
     * @param offset the offset in <code>src</code> where the key material starts.
     * @return <code>true</code> if the given DES key material is weak.
     * @throws InvalidKeyException declared for compatibility.
     */
    public static boolean isWeak(byte[] src, int offset) throws InvalidKeyException {

        // Masking with 0xfe drops each byte's low parity bit, so 0x01 and 0x00 compare equal; two
        // bytes are packed per int, e.g. 0x01,0xFF gives 0x00FE.
        int k1 = ((src[offset] & 0xfe) << 8) | ((src[offset + 1]) & 0xfe);
        int k2 = ((src[offset + 2] & 0xfe) << 8) | ((src[offset + 3]) & 0xfe);
        int k3 = ((src[offset + 4] & 0xfe) << 8) | ((src[offset + 5]) & 0xfe);
        int k4 = ((src[offset + 6] & 0xfe) << 8) | ((src[offset + 7]) & 0xfe);
        // True only when every 16-bit pair is all-zero or all-one apart from parity. Bounds are
        // not checked, so fewer than 8 bytes after offset throws ArrayIndexOutOfBoundsException.
        return ((k1 == 0x0000 || k1 == 0xfefe) && ((k2 == 0x0000 || k2 == 0xfefe)) &&
                ((k3 == 0x0000 || k3 == 0xfefe)) && ((k4 == 0x0000 || k4 == 0xfefe)));
    }

    /**
     * Returns the DES key with key length 8.
     *
     * @return the DES key.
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
     * The unchecked cast lets any Throwable, including checked ones, leave the method unwrapped;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
