package com.ellazo.security.asn1;

import java.io.IOException;
import java.math.BigInteger;

/** INTEGER, held as its two's-complement contents octets. */
public class DERInteger extends ASN1Object {
	private final byte[] bytes;

	public DERInteger(int value) {
		this(BigInteger.valueOf(value));
	}

	public DERInteger(BigInteger value) {
		// Minimal two's complement: 255 gives 00 FF, -1 gives FF.
		this.bytes = value.toByteArray();
	}

	DERInteger(byte[] contents, boolean decoded) throws IOException {
		// Zero octets cannot form a BigInteger, so empty contents are rejected.
		if (contents.length == 0) {
			throw new IOException("INTEGER with no contents");
		}
		this.bytes = contents;
	}

	public static DERInteger getInstance(Object obj) {
		if (obj == null || obj instanceof DERInteger) {
			return (DERInteger) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	public BigInteger getValue() {
		return new BigInteger(bytes);
	}

	public BigInteger getPositiveValue() {
		// Octets read as unsigned: FF gives 255 where getValue gives -1.
		return new BigInteger(1, bytes);
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x02, bytes);
	}

	public String toString() {
		return getValue().toString();
	}
}
