package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** CMPCertificate ::= CHOICE { x509v3PKCert Certificate, ... } */
public class CMPCertificate extends ASN1Encodable {
	private final ASN1Sequence x509v3PKCert;

	/**
	 * The Certificate sequence, held as given.
	 */
	public CMPCertificate(ASN1Sequence x509v3PKCert) {
		this.x509v3PKCert = x509v3PKCert;
	}

	/** The Certificate structure. */
	public ASN1Sequence getX509v3PKCert() {
		return x509v3PKCert;
	}

	public ASN1Object toASN1Object() {
		// The CHOICE adds no tag, so this encodes as the Certificate itself.
		return x509v3PKCert;
	}
}
