/*
 * Static helpers for byte, int, long and short arrays: element-by-element equality, copying into a
 * new array of the same length, filling every slot with one value, and a small XOR-based hash over
 * bytes.
 */
package com.ellazo.security.crypto.digests;

public final class Arrays {
    private Arrays() {
    }

    /**
     * Returns true for the same reference, two nulls included, and false if only one side is null
     * or the lengths differ; otherwise it stops at the first differing byte.
     */
    public static boolean areEqual(byte[] a, byte[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i != a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean areEqual(int[] a, int[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i != a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Allocates a new array of data.length and copies every element, so later writes to either
     * array do not affect the other.
     */
    public static byte[] clone(byte[] data) {
        byte[] tmp = new byte[data.length];
        System.arraycopy(data, 0, tmp, 0, 0 + data.length);
        return tmp;
    }

    public static int[] clone(int[] data) {
        int[] tmp = new int[data.length];
        System.arraycopy(data, 0, tmp, 0, 0 + data.length);
        return tmp;
    }

    public static void fill(byte[] array, byte value) {
        for (int i = 0; i < array.length; i++) {
            array[i] = value;
        }
    }

    public static void fill(long[] array, long value) {
        for (int i = 0; i < array.length; i++) {
            array[i] = value;
        }
    }

    public static void fill(short[] array, short value) {
        for (int i = 0; i < array.length; i++) {
            array[i] = value;
        }
    }

    /**
     * Each unsigned byte is shifted left by i % 4 bits, not bytes, before the XOR: for {1, 1} the
     * result is 1 ^ (1 << 1) = 3. Null and empty arrays both give 0.
     */
    public static int hashCode(byte[] data) {
        if (data == null) {
            return 0;
        }
        int hc = 0;
        for (int i = 0; i != data.length; i++) {
            hc ^= (data[i] & 0xff) << (i % 4);
        }
        return hc;
    }
}
