package dorlato.util;

import java.util.Arrays;

/**
 * Conversions between byte and int arrays (big-endian) and bit rotation.
 */
public class PrimitiveArrays {

    /**
     * Packs byteCount bytes of src, from srcOff, into ints of dst from dstOff, four bytes an int,
     * most significant byte first.
     */
    public static void bytesToInts(int[] dst, int dstOff, byte[] src, int srcOff, int byteCount) {
        // byteCount is taken as a multiple of four. Any remainder still reads a whole group of
        // four bytes.
        for (int i = 0; i < byteCount; i += 4) {
            dst[dstOff + i / 4] = ((src[srcOff + i] & 0xff) << 24) | ((src[srcOff + i + 1] & 0xff) << 16)
                    | ((src[srcOff + i + 2] & 0xff) << 8) | (src[srcOff + i + 3] & 0xff);
        }
    }

    /**
     * Writes byteCount bytes into dst from dstOff, taken from the ints of src from srcOff, most
     * significant byte first.
     */
    public static void intsToBytes(byte[] dst, int dstOff, int[] src, int srcOff, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            // The shift runs 24, 16, 8, 0, so byte 5 is bits 16-23 of src[srcOff + 1]. byteCount
            // may end inside an int.
            dst[dstOff + i] = (byte) (src[srcOff + i / 4] >>> (24 - 8 * (i % 4)));
        }
    }

    /**
     * Copies length bytes of src from srcOff into dst at dstOff.
     */
    public static void copyRange(byte[] dst, int dstOff, byte[] src, int srcOff, int length) {
        System.arraycopy(src, srcOff, dst, dstOff, length);
    }

    /**
     * Sets every byte of a to zero.
     */
    public static void clear(byte[] a) {
        Arrays.fill(a, (byte) 0);
    }

    public static int rotateLeft(int x, int n) {
        // Java uses only the low five bits of a shift count, so an n of 0 gives x back.
        return (x << n) | (x >>> (32 - n));
    }
}
