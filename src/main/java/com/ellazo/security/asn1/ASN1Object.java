package com.ellazo.security.asn1;

import java.io.IOException;

/** A primitive ASN.1 value: it writes its own DER form. */
public abstract class ASN1Object extends ASN1Encodable {

	public ASN1Object toASN1Object() {
		return this;
	}

	/**
	 * Writes identifier, length and contents octets through out.
	 */
	abstract void encode(DEROutputStream out) throws IOException;

	/** Decodes the first DER (or definite/indefinite-length BER) object in data. */
	public static ASN1Object fromByteArray(byte[] data) throws IOException {
		// Only the first object is read and returned; octets after it are not checked here.
		return new ASN1InputStream(data).readObject();
	}
}
