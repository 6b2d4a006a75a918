package com.ellazo.security.asn1.oid;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** NIST AES object identifiers (2.16.840.1.101.3.4.1). */
public interface NISTObjectIdentifiers {
	/**
	 * AES in CBC mode; only the last arc differs by key size: 2, 22 and 42.
	 */
	DERObjectIdentifier id_aes128_CBC = new DERObjectIdentifier("2.16.840.1.101.3.4.1.2");
	DERObjectIdentifier id_aes192_CBC = new DERObjectIdentifier("2.16.840.1.101.3.4.1.22");
	DERObjectIdentifier id_aes256_CBC = new DERObjectIdentifier("2.16.840.1.101.3.4.1.42");
}
