package com.ellazo.smart.common.util;

/**
 * Byte helpers; ints are big-endian, four bytes.
 */
public class ByteUtils {

	/**
	 * Needs four bytes starting at offset. For example, 00 00 01 02 gives 258.
	 */
	public static int bytesToInt(byte[] b, int offset) {
		return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
	}
}
