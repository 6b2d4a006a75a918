package com.sg.welleza.common.util;

import java.util.Arrays;

/**
 * String helpers.
 */
public class StringUtils {

	/** Upper-case hexadecimal text of the bytes. */
	public static String bin2str(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		// Masking keeps negative bytes to two digits: -1 gives "FF".
		for (int i = 0; i < data.length; i++) sb.append(String.format("%02X", data[i] & 0xff));
		return sb.toString();
	}

	/** Two digits, zero-padded. */
	public static String d00(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	public static String delCRLF(String text) {
		// Removes every CR and LF, not only a trailing one.
		return text.replace("\r", "").replace("\n", "");
	}

	public static boolean equalsBinData(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	/** The text between the first begin marker and the following end marker. */
	public static String substring(String text, String begin, String end) {
		int from = text.indexOf(begin);
		if (from == -1) throw new IllegalArgumentException("no " + begin);
		// The end marker is searched after the begin marker, so equal markers still work.
		from += begin.length();
		int to = text.indexOf(end, from);
		if (to == -1) throw new IllegalArgumentException("no " + end);
		return text.substring(from, to);
	}
}
