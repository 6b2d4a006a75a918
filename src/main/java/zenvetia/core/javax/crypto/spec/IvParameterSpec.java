package zenvetia.core.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.provider.random.ZenveTiaRandom;

/**
 * This class specifies an initialization vector (IV).<br>
 * It is used with algorithms requiring such an IV, such as the
 * DES, DESede, and SEED algorithms when used in the CBC or OFB<br>
 * modes, and the PBE algorithms.
 *
 * 
 *
 * @see AlgorithmParameterSpec
 */
public class IvParameterSpec implements AlgorithmParameterSpec {

    private final byte[] iv;



    /**
     * Creates an <code>IvParameterSpec</code> instance with a random
     * IV of <code>size</code> bytes.
     *
     * @param size the number of random bytes in the IV.
     */
    public IvParameterSpec(int size) {
        try {
            // The random buffer is cloned so this spec holds its own array, e.g. size 16 gives a
            // 16-byte IV.
            iv = ZenveTiaRandom.genRandG(size).clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Creates an <code>IvParameterSpec</code> instance using
     * the bytes in <code>src</code> as the
     * initialization vector (IV).
     *
     * @param src the buffer with the IV.
     */
    public IvParameterSpec(byte[] src) {
        try {
            // Cloning keeps later changes to src from reaching the IV; a null src throws
            // NullPointerException through rethrow.
            iv = src.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Creates an <code>IvParameterSpec</code> instance using
     * the first <code>length</code> bytes in
     * <code>src</code>, beginning at <code>offset</code>
     * inclusive, as the IV.<br>
     *
     * @param src the buffer with the IV.
     * @param offset the offset in <code>src</code> where the IV
     * starts.
     * @param length the number of bytes of the buffer to use as the IV.<br>
     */
    public IvParameterSpec(byte[] src, int offset, int length) {
        // A negative length throws NegativeArraySizeException, and offset plus length beyond src
        // throws from arraycopy.
        iv = new byte[length];
        System.arraycopy(src, offset, iv, 0, length);
    }

    /**
     * Erase the IV buffer.
     */
    public void doFinal() {
        // Zeroes the stored array in place; getIV returns zeros afterwards, and earlier copies are
        // left untouched.
        for (int i = 0, len = iv.length; i < len; i++) {
            iv[i] = (byte)0x00;
        }
    }

    /**
     * Returns the initialization vector (IV).
     *
     * @return the initialization vector (IV).
     */
    public byte[] getIV() {
        try {
            // A copy is returned, so callers cannot change the stored IV.
            return iv.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
