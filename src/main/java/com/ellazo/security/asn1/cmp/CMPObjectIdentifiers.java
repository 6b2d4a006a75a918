package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** CMP object identifiers (RFC 4210). */
public interface CMPObjectIdentifiers {
	/**
	 * Built when the interface initializes; an invalid dotted string would throw there.
	 */
	DERObjectIdentifier passwordBasedMac = new DERObjectIdentifier("1.2.840.113533.7.66.13");
	/**
	 * The it_ identifiers share the arc 1.3.6.1.5.5.7.4, last arcs 1 to 4.
	 */
	DERObjectIdentifier it_caProtEncCert = new DERObjectIdentifier("1.3.6.1.5.5.7.4.1");
	DERObjectIdentifier it_signKeyPairTypes = new DERObjectIdentifier("1.3.6.1.5.5.7.4.2");
	DERObjectIdentifier it_encKeyPairTypes = new DERObjectIdentifier("1.3.6.1.5.5.7.4.3");
	DERObjectIdentifier it_preferredSymAlg = new DERObjectIdentifier("1.3.6.1.5.5.7.4.4");
}
