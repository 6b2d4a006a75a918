package com.ellazo.security.asn1;

/**
 * A primitive universal value that no class here reads (BOOLEAN, ENUMERATED, the string types
 * other than PrintableString, GeneralizedTime, ...): its tag and contents, kept so that it encodes
 * back unchanged.
 */
public class DERUnknownTag extends ASN1Object {
	private final int tag;
	private final byte[] data;

	public DERUnknownTag(int tag, byte[] data) {
		// data is held, not copied.
		this.tag = tag;
		this.data = data;
	}

	public int getTag() {
		return tag;
	}

	public byte[] getData() {
		return data;
	}

	void encode(DEROutputStream out) {
		// Flags 0: written as a universal primitive with the stored tag number.
		out.writeEncoded(0, tag, data);
	}
}
