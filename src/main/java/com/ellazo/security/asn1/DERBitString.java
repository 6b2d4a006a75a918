package com.ellazo.security.asn1;

import java.io.IOException;

/** BIT STRING: the octets and the number of unused bits in the last one. */
public class DERBitString extends ASN1Object {
	private final byte[] data;
	private final int padBits;

	public DERBitString(byte[] data, int padBits) {
		// padBits must be 0 to 7, and 0 when there are no data octets.
		if (padBits < 0 || padBits > 7 || (data.length == 0 && padBits != 0)) {
			throw new IllegalArgumentException("pad bits " + padBits + " for " + data.length + " octets");
		}
		// The array is held, not copied; getBytes returns it.
		this.data = data;
		this.padBits = padBits;
	}

	public DERBitString(byte[] data) {
		this(data, 0);
	}

	static DERBitString fromContents(byte[] contents) throws IOException {
		// The first contents octet is the unused-bit count; empty contents, a count over 7, or a
		// nonzero count with no data are rejected.
		if (contents.length == 0 || (contents[0] & 0xff) > 7 || (contents.length == 1 && contents[0] != 0)) {
			throw new IOException("malformed BIT STRING");
		}
		byte[] data = new byte[contents.length - 1];
		System.arraycopy(contents, 1, data, 0, data.length);
		// The count is 0 to 7 here, so the byte widens to a non-negative int. Example: 03 A8 gives
		// data A8 with 3 unused bits.
		return new DERBitString(data, contents[0]);
	}

	public static DERBitString getInstance(Object obj) {
		if (obj == null || obj instanceof DERBitString) {
			return (DERBitString) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	public static DERBitString getInstance(ASN1TaggedObject obj, boolean explicit) {
		if (explicit) {
			return getInstance(obj.getObject());
		}
		try {
			// Implicit: the octets under the tag are read as BIT STRING contents.
			return fromContents(obj.getImplicitContents());
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public byte[] getBytes() {
		return data;
	}

	public int getPadBits() {
		return padBits;
	}

	void encode(DEROutputStream out) {
		byte[] contents = new byte[data.length + 1];
		// The unused-bit count precedes the data octets.
		contents[0] = (byte) padBits;
		System.arraycopy(data, 0, contents, 1, data.length);
		out.writeEncoded(0, 0x03, contents);
	}
}
