package com.selvetra.ks;

/**
 * DER reading and byte comparison for the certificate parser and the policy translators.
 */
public class Asn1Util {
	/** Reads the element that starts at offset: one-byte tag, short or long length form. */
	public static Asn1Node parseNode(byte[] data, int offset) throws KSException {
		// At least the tag and the first length byte must be present.
		if (data == null || offset < 0 || offset + 2 > data.length) {
			throw new KSException(-101);
		}
		Asn1Node node = new Asn1Node();
		node.source = data;
		node.offset = offset;
		node.type = data[offset] & 0xff;
		int pos = offset + 1;
		int len = data[pos++] & 0xff;
		// 0x81 to 0x83 give 1 to 3 length bytes, so 82 01 2C is 300; more than 3 throws.
		if (len > 0x80) {
			int count = len & 0x7f;
			if (count > 3 || pos + count > data.length) {
				throw new KSException(-101);
			}
			len = 0;
			for (int i = 0; i < count; i++) {
				len = (len << 8) | (data[pos++] & 0xff);
			}
		} else if (len == 0x80) {
			throw new KSException(-101);
		}
		// The content must fit inside data.
		if (pos + len > data.length) {
			throw new KSException(-101);
		}
		node.contentOffset = pos;
		node.length = len;
		return node;
	}

	/** 0 when the len bytes at aOff and bOff are equal, else the difference of the first unequal pair. */
	public static int compareBytes(byte[] a, int aOff, byte[] b, int bOff, int len) {
		// Null or out-of-range input returns -1, so it never counts as a match.
		if (a == null || b == null || a.length - aOff < len || b.length - bOff < len) {
			return -1;
		}
		for (int i = 0; i < len; i++) {
			int d = (a[aOff + i] & 0xff) - (b[bOff + i] & 0xff);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** 0 when the encoded policy OID equals the given one; a null or empty OID matches nothing. */
	public static int matchPolicy(byte[] policy, byte[] oid) {
		// Lengths must match first, so a prefix of an OID never matches it.
		if (policy == null || oid == null || oid.length == 0 || policy.length != oid.length) {
			return -1;
		}
		return compareBytes(policy, 0, oid, 0, oid.length);
	}

	/** The DER content bytes of a dotted OID such as "1.2.410.200004.1.1". */
	static byte[] encodeOid(String dotted) {
		String[] arcs = dotted.split("\\.");
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		long first = Long.parseLong(arcs[0]) * 40 + Long.parseLong(arcs[1]);
		for (int i = 1; i < arcs.length; i++) {
			long v = (i == 1) ? first : Long.parseLong(arcs[i]);
			// Base 128, with the high bit set on every byte but the last, so 200004 becomes 8C 9A
			// 44; 0 becomes the single byte 00.
			int shift = 63 - Long.numberOfLeadingZeros(v | 1);
			for (int s = shift / 7 * 7; s > 0; s -= 7) {
				out.write((int) ((v >>> s) & 0x7f) | 0x80);
			}
			out.write((int) (v & 0x7f));
		}
		return out.toByteArray();
	}
}
