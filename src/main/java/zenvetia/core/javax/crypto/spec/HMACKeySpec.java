package zenvetia.core.javax.crypto.spec;

import java.security.spec.KeySpec;

/**
 * The <code>HMACKeySpec</code> class specifies an HMAC key in a provider-independent fashion.<br>
 * It contains a key for using as a HMAC key.
 *
 * 
 *
 * @see KeySpec
 *
 */
public class HMACKeySpec implements KeySpec {

    private byte[] keyBytes;


    /**
     * Creates an <code>HMACKeySpec</code> using the bits of the buffer <code>src</code>, starting with <code>src[0]</code>.<br>
     * The bits of the buffer are used as the HMAC key.<br>
     *
     * @param src a buffer containing the key.
     */
    public HMACKeySpec(byte[] src) {
        // There is no length check, so an empty src gives an empty key.
        keyBytes = new byte[src.length];
        System.arraycopy(src, 0, keyBytes, 0, src.length);
    }

    /**
     * Creates an <code>HMACKeySpec</code> using the bits of the buffer <code>src</code>, starting with <code>src[offest]</code>.<br>
     * The bits of the buffer are used as the HMAC key.<br>
     *
     * @param src a buffer containing the key.
     * @param offset the index of key bytes of the buffer used to form the key.
     */
    public HMACKeySpec(byte[] src, int offset) {
        // All bytes from offset to the end are taken; an offset past the end gives a negative size
        // and NegativeArraySizeException.
        keyBytes = new byte[src.length - offset];
        System.arraycopy(src, offset, keyBytes, 0, src.length - offset);
    }

    /**
     * Performs no check on the key material.
     *
     * @param src the key material of the secret key.
     * @param offset the offset in <code>src</code> where the key starts
     * @return always true
     */
    public static boolean isWeak(byte[] src, int offset) {

        // No bytes are examined; every input is reported as weak.
        return true;
    }

    /**
     * Returns the HMAC key.
     *
     * @return the HMAC key.
     */
    public byte[] getKey() {
        // The internal array itself is returned, so caller changes alter the stored key.
        return keyBytes;
    }
}
