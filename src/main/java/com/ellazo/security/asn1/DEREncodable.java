package com.ellazo.security.asn1;

/** Anything that has a DER form. */
public interface DEREncodable {
	/**
	 * The value whose encode writes this object's DER form.
	 */
	ASN1Object getDERObject();
}
