/*
 * Converts between bytes and uppercase hex text; BIOTPRemoteService uses asHex for the request
 * device id and asByte for the OTP fields in replies.
 */
package com.obvatro.remotebiotp;

import com.stealien.const_;

public class HexConvert {
	/**
	 * Accepts only digits and uppercase A to F, so any other character, lowercase included,
	 * returns null; "1F" gives (1 << 4) + 15 = 31, and an odd trailing character is ignored.
	 */
	public static byte[] asByte(String source) {
		byte[] src = source.getBytes();
		byte[] ret = new byte[source.length() / 2];

		byte hn, ln;
		for (int x = 0; x < ret.length; x++) {
			int p = x * 2;
			// high nibble
			if (src[p] >= 0x30 && src[p] <= 0x39)
				hn = (byte) (src[p] - 0x30);
			else if (src[p] >= 0x41 && src[p] <= 0x46)
				hn = (byte) (src[p] - 0x37);
			else
				return null;

			// low nibble
			p += 1;
			if (src[p] >= 0x30 && src[p] <= 0x39)
				ln = (byte) (src[p] - 0x30);
			else if (src[p] >= 0x41 && src[p] <= 0x46)
				ln = (byte) (src[p] - 0x37);
			else
				return null;

			ret[x] = (byte) ((hn << 4) + ln);
		}
		return ret;
	}

	public static String asHex(byte[] source) {
		StringBuffer buf = new StringBuffer(source.length * 2);

		for (byte b : source) {
			// Masking maps a negative byte into 0 to 255, so -1 prints as ff and is uppercased to
			// FF at the end, and values below 0x10 get the constant prefix first.
			if ((b & 0xff) < 0x10)
				buf.append(const_.S3(8751));
			buf.append(Long.toString((int) b & 0xff, 16));
		}
		return buf.toString().toUpperCase();
	}
}
