package com.ellazo.smart.common.util;

/**
 * String helpers.
 */
public class StringUtils {

	/** The bytes as text for a message: printable ASCII as is, any other byte as %XX. */
	public static String bin2printstr(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			int b = data[i] & 0xff;
			// '%' is itself escaped, so the output reads back without ambiguity. For example, 0x0A
			// becomes %0A.
			if (b >= 0x20 && b < 0x7f && b != '%') sb.append((char) b);
			else sb.append(String.format("%%%02X", b));
		}
		return sb.toString();
	}
}
