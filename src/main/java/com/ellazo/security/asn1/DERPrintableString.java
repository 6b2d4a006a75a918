package com.ellazo.security.asn1;

import java.nio.charset.StandardCharsets;

/** PrintableString. */
public class DERPrintableString extends ASN1Object {
	private final String string;

	public DERPrintableString(String string) {
		this.string = string;
	}

	DERPrintableString(byte[] contents) {
		// Decoded octets map one to one to characters.
		this.string = new String(contents, StandardCharsets.ISO_8859_1);
	}

	public String getString() {
		return string;
	}

	void encode(DEROutputStream out) {
		// Characters outside ISO-8859-1 are written as '?'.
		out.writeEncoded(0, 0x13, string.getBytes(StandardCharsets.ISO_8859_1));
	}

	public String toString() {
		return string;
	}
}
