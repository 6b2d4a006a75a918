package com.ellazo.security.asn1;

/** OCTET STRING in DER. */
public class DEROctetString extends ASN1OctetString {

	public DEROctetString(byte[] string) {
		super(string);
	}

	/** The octets of obj's DER encoding. */
	public DEROctetString(DEREncodable obj) {
		// The octets include obj's identifier and length octets, not just its contents.
		super(obj.getDERObject().getDEREncoded());
	}

	public static DEROctetString getInstance(Object obj) {
		// Casts the result, so another ASN1OctetString class fails with ClassCastException.
		return (DEROctetString) ASN1OctetString.getInstance(obj);
	}
}
