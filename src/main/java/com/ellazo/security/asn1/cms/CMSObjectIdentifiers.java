package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** PKCS #7 content types. */
public interface CMSObjectIdentifiers {
	/**
	 * Interface fields are implicitly public static final, so these are shared constants.
	 */
	DERObjectIdentifier data = new DERObjectIdentifier("1.2.840.113549.1.7.1");
	DERObjectIdentifier signedData = new DERObjectIdentifier("1.2.840.113549.1.7.2");
	DERObjectIdentifier envelopedData = new DERObjectIdentifier("1.2.840.113549.1.7.3");
	DERObjectIdentifier signedAndEnvelopedData = new DERObjectIdentifier("1.2.840.113549.1.7.4");
}
