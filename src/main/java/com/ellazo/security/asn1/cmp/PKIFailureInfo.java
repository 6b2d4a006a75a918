package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.DERBitString;

/**
 * PKIFailureInfo ::= BIT STRING; as an int, the first octet is the low byte (bit 0x80 of it is
 * badAlg(0)), the next octets the higher ones.
 */
public class PKIFailureInfo extends DERBitString {

	public PKIFailureInfo(int info) {
		super(bytes(info), pad(info));
	}

	PKIFailureInfo(DERBitString bits) {
		super(bits.getBytes(), bits.getPadBits());
	}

	/**
	 * Low byte first, with high zero bytes dropped: 0x0180 gives {0x80, 0x01}, and 0 gives none.
	 */
	private static byte[] bytes(int info) {
		int n = 4;
		while (n > 0 && (info >>> (8 * (n - 1))) == 0) {
			n--;
		}
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (info >> (8 * i));
		}
		return b;
	}

	/**
	 * Counts the trailing zero bits of the last byte: {0x80} gives 7, and empty gives 0.
	 */
	private static int pad(int info) {
		byte[] b = bytes(info);
		int pad = 0;
		while (b.length > 0 && (b[b.length - 1] & (1 << pad)) == 0) {
			pad++;
		}
		return pad;
	}

	public int intValue() {
		byte[] b = getBytes();
		int value = 0;
		// Bytes past the fourth are ignored.
		for (int i = 0; i < b.length && i < 4; i++) {
			value |= (b[i] & 0xff) << (8 * i);
		}
		return value;
	}

	public String toString() {
		return "PKIFailureInfo: 0x" + Integer.toHexString(intValue());
	}
}
