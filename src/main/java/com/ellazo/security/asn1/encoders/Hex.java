package com.ellazo.security.asn1.encoders;

/** Lower-case hexadecimal. */
public class Hex {

	/**
	 * Output is ASCII digit bytes, twice the input length. The mask after the shift removes sign
	 * extension, so byte 0xff gives "ff" and not a negative digit.
	 */
	public static byte[] encode(byte[] data) {
		byte[] out = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[2 * i] = (byte) Character.forDigit((data[i] >> 4) & 0xf, 16);
			out[2 * i + 1] = (byte) Character.forDigit(data[i] & 0xf, 16);
		}
		return out;
	}
}
