package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** KeyPurposeId ::= OBJECT IDENTIFIER (extended key usage). */
public class KeyPurposeId extends DERObjectIdentifier {
	public static final KeyPurposeId id_kp_OCSPSigning = new KeyPurposeId("1.3.6.1.5.5.7.3.9");

	/**
	 * The constructor is private, so the constants declared here are the only instances.
	 */
	private KeyPurposeId(String id) {
		super(id);
	}
}
