package zenvetia.core.javax.crypto.spec;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * The <code>ARIAKeySpec</code> class specifies an ARIA key in a provider-independent fashion.<br>
 * It contains a key for using as a ARIA key.
 *
 * 
 *
 * @see KeySpec
 *
 */
public class ARIAKeySpec implements KeySpec {

    private byte[] keyBytes;



    /**
     * Creates an <code>ARIAKeySpec</code> using the 128 bits of the buffer <code>src</code>, starting with <code>src[0]</code>.<br>
     * The first 128 bits of the buffer are used as the ARIA key.<br>
     *
     * @param src a buffer containing the key.
     * @throws InvalidKeyException if the <code>src</code> key length less then 16 bytes.
     */
    public ARIAKeySpec(byte[] src) throws InvalidKeyException {
        // Only the first 16 bytes are kept; any further bytes in src are ignored, so a 32-byte
        // buffer still yields a 128-bit key.
        if (src.length < 16) {
            throw new InvalidKeyException(const_.S5(13881));
        }
        keyBytes = new byte[16];
        System.arraycopy(src, 0, keyBytes, 0, 16);
    }

    /**
     * Creates an <code>ARIAKeySpec</code> using the 192 bits of the buffer <code>src</code>, starting with <code>src[offest]</code>.<br>
     * The first 192 bits of the buffer are used as the ARIA key.<br>
     *
     * @param src a buffer containing the key.
     * @param offset the index of the first 128 key bytes of the buffer used to form the key.
     * @throws InvalidKeyException if the <code>src</code> key length less then a <code>offset</code> + 24 bytes.
     */
    public ARIAKeySpec(byte[] src, int offset) throws InvalidKeyException {
        // The check is on the bytes remaining after offset, so a 30-byte buffer with offset 6
        // passes and offset 7 fails.
        if (src.length - offset < 24) {
            throw new InvalidKeyException(const_.S5(13882));
        }
        keyBytes = new byte[24];
        System.arraycopy(src, offset, keyBytes, 0, 24);
    }

    /**
     * Checks that <code>src</code> holds at least 24 key bytes starting at <code>offset</code>.
     *
     * @param src the key material of the secret key.
     * @param offset the offset in <code>src</code> where the key starts
     * @return always true
     * @throws InvalidKeyException if the <code>src</code> key length less then a <code>offset</code> + 24 bytes.
     */
    public static boolean isWeak(byte[] src, int offset) throws InvalidKeyException {
        // Only the length is checked; no key bytes are examined, so every long enough key is
        // reported as weak.
        if (src.length - offset < 24) {
            throw new InvalidKeyException(const_.S5(13883));
        }

        return true;
    }

    /**
     * Returns the ARIA key.
     *
     * @return the ARIA key.
     */
    public byte[] getKey() {
        // The internal array itself is returned, so changes made by the caller alter the key held
        // here.
        return keyBytes;
    }
}
