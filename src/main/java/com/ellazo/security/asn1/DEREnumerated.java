package com.ellazo.security.asn1;

import java.math.BigInteger;

/** ENUMERATED. */
public class DEREnumerated extends ASN1Object {
	private final byte[] bytes;

	public DEREnumerated(int value) {
		// Minimal two's-complement octets; 128 gives 00 80.
		this.bytes = BigInteger.valueOf(value).toByteArray();
	}

	DEREnumerated(byte[] contents) {
		// Decoded contents kept as read, so they encode back unchanged.
		this.bytes = contents;
	}

	public static DEREnumerated getInstance(Object obj) {
		if (obj == null || obj instanceof DEREnumerated) {
			return (DEREnumerated) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	public BigInteger getValue() {
		return new BigInteger(bytes);
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x0a, bytes);
	}

	public String toString() {
		return getValue().toString();
	}
}
