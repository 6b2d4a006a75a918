package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.GeneralName;

/** CertId ::= SEQUENCE { issuer GeneralName, serialNumber INTEGER } */
public class CertId extends ASN1Encodable {
	private final GeneralName issuer;
	private final DERInteger serialNumber;

	public CertId(GeneralName issuer, DERInteger serialNumber) {
		this.issuer = issuer;
		this.serialNumber = serialNumber;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// GeneralName is a CHOICE and already carries its own tag, so it is added without a
		// further wrapper.
		v.add(issuer);
		v.add(serialNumber);
		return new DERSequence(v);
	}
}
