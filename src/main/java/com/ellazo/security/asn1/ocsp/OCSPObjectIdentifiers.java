package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** OCSP object identifiers (RFC 6960). */
public interface OCSPObjectIdentifiers {
	/**
	 * responseType value in ResponseBytes for a basic response.
	 */
	DERObjectIdentifier id_pkix_ocsp_basic = new DERObjectIdentifier("1.3.6.1.5.5.7.48.1.1");
	DERObjectIdentifier id_pkix_ocsp_nonce = new DERObjectIdentifier("1.3.6.1.5.5.7.48.1.2");
}
