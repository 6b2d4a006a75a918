package com.ellazo.security.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/** OBJECT IDENTIFIER, held as its dotted form ("1.2.840.113549"). */
public class DERObjectIdentifier extends ASN1Object {
	private final String id;

	public DERObjectIdentifier(String id) {
		if (!isValid(id)) {
			throw new IllegalArgumentException("string " + id + " not an OID");
		}
		this.id = id;
	}

	DERObjectIdentifier(byte[] contents) throws IOException {
		// A set high bit on the last octet means the final arc is unfinished.
		if (contents.length == 0 || (contents[contents.length - 1] & 0x80) != 0) {
			throw new IOException("truncated OBJECT IDENTIFIER");
		}
		StringBuilder sb = new StringBuilder();
		BigInteger arc = BigInteger.ZERO;
		boolean first = true;
		for (byte b : contents) {
			// Arcs are base-128 digits, high bit set on all but the last octet of each.
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
			if ((b & 0x80) == 0) {
				if (first) {
					// The first subidentifier packs two arcs as X*40+Y; 80 or more means X is 2.
					// Example: 42 gives 1.2, 100 gives 2.20.
					int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
					sb.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
					first = false;
				} else {
					sb.append('.').append(arc);
				}
				arc = BigInteger.ZERO;
			}
		}
		this.id = sb.toString();
	}

	private static boolean isValid(String id) {
		if (id == null) {
			return false;
		}
		// Limit -1 keeps empty trailing parts, so "1.2." fails.
		String[] arcs = id.split("\\.", -1);
		if (arcs.length < 2 || !(arcs[0].equals("0") || arcs[0].equals("1") || arcs[0].equals("2"))) {
			return false;
		}
		for (String arc : arcs) {
			if (arc.length() == 0 || !arc.matches("[0-9]+")) {
				return false;
			}
		}
		// Y under 40 unless X is 2, so X*40+Y decodes back to the same two arcs.
		return arcs[0].equals("2") || new BigInteger(arcs[1]).compareTo(BigInteger.valueOf(40)) < 0;
	}

	public static DERObjectIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof DERObjectIdentifier) {
			return (DERObjectIdentifier) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	public String getId() {
		return id;
	}

	void encode(DEROutputStream out) {
		String[] arcs = id.split("\\.");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Example: 1.2.840 gives 2A 86 48 (1*40+2 = 42; 840 = 6*128+72).
		writeArc(body, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
		for (int i = 2; i < arcs.length; i++) {
			writeArc(body, new BigInteger(arcs[i]));
		}
		out.writeEncoded(0, 0x06, body.toByteArray());
	}

	private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
		// One group per seven bits, at least one so arc 0 writes 00; 840 has 10 bits, two groups.
		int groups = Math.max(1, (arc.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--) {
			int b = arc.shiftRight(7 * i).intValue() & 0x7f;
			out.write(i > 0 ? (b | 0x80) : b);
		}
	}

	public boolean equals(Object o) {
		// Equal when the dotted strings are equal.
		return o instanceof DERObjectIdentifier && id.equals(((DERObjectIdentifier) o).id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}
