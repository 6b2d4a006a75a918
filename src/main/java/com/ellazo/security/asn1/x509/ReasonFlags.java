package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.DERBitString;

/**
 * ReasonFlags ::= BIT STRING: the mask's low byte is the first octet (bit 0x80 is unused(0)),
 * the next byte the second; trailing zero bits are left out.
 */
public class ReasonFlags extends DERBitString {

	public ReasonFlags(int reasons) {
		super(bytes(reasons), pad(reasons));
	}

	private static byte[] bytes(int reasons) {
		// Two bytes when any of bits 8 to 15 is set, one when only the low byte is set, none for
		// 0.
		int n = (reasons & 0xff00) != 0 ? 2 : (reasons != 0 ? 1 : 0);
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (reasons >> (8 * i));
		}
		return b;
	}

	/**
	 * The pad is the count of trailing zero bits in the last byte; for example, 0x06 gives one
	 * byte and pad 1.
	 */
	private static int pad(int reasons) {
		byte[] b = bytes(reasons);
		if (b.length == 0) {
			return 0;
		}
		int last = b[b.length - 1] & 0xff;
		int pad = 0;
		while ((last & (1 << pad)) == 0) {
			pad++;
		}
		return pad;
	}
}
