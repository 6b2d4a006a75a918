package com.ellazo.security.crypto.digests;

public final class Arrays {
    private Arrays() {
    }

    /**
     * Two null references compare equal. A single null, or arrays of different lengths, give
     * false.
     */
    public static boolean areEqual(byte[] bArr, byte[] bArr2) {
        if (bArr == bArr2) {
            return true;
        }
        if (bArr == null || bArr2 == null || bArr.length != bArr2.length) {
            return false;
        }
        for (int i = 0; i != bArr.length; i++) {
            if (bArr[i] != bArr2[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean areEqual(int[] iArr, int[] iArr2) {
        if (iArr == iArr2) {
            return true;
        }
        if (iArr == null || iArr2 == null || iArr.length != iArr2.length) {
            return false;
        }
        for (int i = 0; i != iArr.length; i++) {
            if (iArr[i] != iArr2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always returns a new array of the same length. A null argument throws NullPointerException
     * when its length is read.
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

    public static void fill(byte[] bArr, byte value) {
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = value;
        }
    }

    public static void fill(long[] lArr, long value) {
        for (int i = 0; i < lArr.length; i++) {
            lArr[i] = value;
        }
    }

    public static void fill(short[] sArr, short value) {
        for (int i = 0; i < sArr.length; i++) {
            sArr[i] = value;
        }
    }

    /**
     * Null hashes to 0, the same value as an empty array.
     */
    public static int hashCode(byte[] data) {
        if (data == null) {
            return 0;
        }
        int hc = 0;
        for (int i = 0; i != data.length; i++) {
            // Bytes are masked to 0..255 before shifting, so sign extension never sets high bits.
            hc ^= (data[i] & 0xff) << (i % 4);
        }
        return hc;
    }
}
