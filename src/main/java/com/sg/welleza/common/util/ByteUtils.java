package com.sg.welleza.common.util;

import java.util.Arrays;

/**
 * Byte array helpers; ints are big-endian, four bytes.
 */
public class ByteUtils {

	public static int bytesToInt(byte[] b) {
		// Masking each byte stops sign extension: {0x80,0,0,1} gives 0x80000001, a negative int.
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	public static boolean equals(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	/** Writes value into the first four bytes of buffer. */
	public static void intToBytes(int value, byte[] buffer) {
		// buffer needs at least four bytes; any after the fourth are left alone.
		buffer[0] = (byte) (value >>> 24);
		buffer[1] = (byte) (value >>> 16);
		buffer[2] = (byte) (value >>> 8);
		buffer[3] = (byte) value;
	}
}
