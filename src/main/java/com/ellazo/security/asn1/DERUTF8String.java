package com.ellazo.security.asn1;

import java.nio.charset.StandardCharsets;

/** UTF8String; the contents octets are kept as read, for text written in another charset. */
public class DERUTF8String extends ASN1Object {
	private final byte[] octets;

	public DERUTF8String(String string) {
		this.octets = string.getBytes(StandardCharsets.UTF_8);
	}

	DERUTF8String(byte[] contents) {
		// Octets kept undecoded so they encode back unchanged; getString replaces malformed UTF-8
		// with U+FFFD.
		this.octets = contents;
	}

	public String getString() {
		return new String(octets, StandardCharsets.UTF_8);
	}

	/** The contents octets as they came. */
	public byte[] getOctet() {
		// The array is held, not copied.
		return octets;
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x0c, octets);
	}

	public String toString() {
		return getString();
	}
}
