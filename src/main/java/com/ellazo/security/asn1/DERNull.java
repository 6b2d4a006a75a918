package com.ellazo.security.asn1;

/** NULL. */
public class DERNull extends ASN1Object {

	public DERNull() {
	}

	void encode(DEROutputStream out) {
		// Contents always empty: encoding 05 00.
		out.writeEncoded(0, 0x05, new byte[0]);
	}
}
