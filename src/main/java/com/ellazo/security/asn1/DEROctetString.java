package com.ellazo.security.asn1;

import java.io.IOException;

/** OCTET STRING in DER. */
public class DEROctetString extends ASN1OctetString {

	public DEROctetString(byte[] string) {
		super(string);
	}

	/** The octets of obj's DER encoding. */
	public DEROctetString(DEREncodable obj) throws IOException {
		super(obj.getDERObject().getEncoded());
	}

	public static DEROctetString getInstance(Object obj) {
		return (DEROctetString) ASN1OctetString.getInstance(obj);
	}
}
