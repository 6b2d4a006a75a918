package com.ellazo.security.asn1.pkcs;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** PKCS object identifiers (1.2.840.113549) and password-based MAC. */
public interface PKCSObjectIdentifiers {
	DERObjectIdentifier rsaEncryption = new DERObjectIdentifier("1.2.840.113549.1.1.1");
	DERObjectIdentifier sha1WithRSAEncryption = new DERObjectIdentifier("1.2.840.113549.1.1.5");
	DERObjectIdentifier sha256WithRSAEncryption = new DERObjectIdentifier("1.2.840.113549.1.1.11");
	/**
	 * PKCS #9 attribute types, under arc 1.2.840.113549.1.9.
	 */
	DERObjectIdentifier pkcs_9_at_contentType = new DERObjectIdentifier("1.2.840.113549.1.9.3");
	DERObjectIdentifier pkcs_9_at_messageDigest = new DERObjectIdentifier("1.2.840.113549.1.9.4");
	DERObjectIdentifier pkcs_9_at_signingTime = new DERObjectIdentifier("1.2.840.113549.1.9.5");
	/**
	 * Under 1.2.840.113533, not the PKCS arc 1.2.840.113549 named above; the two differ only in
	 * the last digits.
	 */
	DERObjectIdentifier id_PasswordBasedMAC = new DERObjectIdentifier("1.2.840.113533.7.66.13");
}
