package dorlato.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * Byte array helpers: joining, slicing, searching and fixed-length number encoding.
 */
public class ByteArrays {

    /**
     * Reads in to its end and returns what was read; in is not closed.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int count;
        while ((count = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, count);
        }
        return buffer.toByteArray();
    }

    /**
     * Returns a followed by b.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Returns the bytes of a from index from to the end.
     */
    public static byte[] copyFrom(byte[] a, int from) {
        return copyRange(a, from, a.length);
    }

    /**
     * Returns the bytes of a from index from up to, not including, index to.
     */
    public static byte[] copyRange(byte[] a, int from, int to) {
        byte[] out = new byte[to - from];
        System.arraycopy(a, from, out, 0, out.length);
        return out;
    }

    /**
     * Returns the first length bytes of a.
     */
    public static byte[] copyPrefix(byte[] a, int length) {
        return copyRange(a, 0, length);
    }

    /**
     * Returns the index of the first occurrence of pattern in a, or -1.
     */
    public static int indexOf(byte[] a, byte[] pattern) {
        for (int i = 0; i <= a.length - pattern.length; i++) {
            if (matchesAt(a, pattern, i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the last occurrence of pattern in a, or -1.
     */
    public static int lastIndexOf(byte[] a, byte[] pattern) {
        for (int i = a.length - pattern.length; i >= 0; i--) {
            if (matchesAt(a, pattern, i)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matchesAt(byte[] a, byte[] pattern, int offset) {
        for (int j = 0; j < pattern.length; j++) {
            if (a[offset + j] != pattern[j]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the unsigned big-endian bytes of value, left-padded with zeros (or stripped of
     * leading bytes) to exactly length bytes.
     */
    public static byte[] toFixedLengthBytes(BigInteger value, int length) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[length];
        int n = Math.min(bytes.length, length);
        System.arraycopy(bytes, bytes.length - n, out, length - n, n);
        return out;
    }
}
