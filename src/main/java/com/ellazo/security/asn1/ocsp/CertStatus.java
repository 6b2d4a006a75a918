package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodable;

/**
 * CertStatus ::= CHOICE { good [0] IMPLICIT NULL, revoked [1] IMPLICIT RevokedInfo, unknown [2]
 * IMPLICIT UnknownInfo }
 */
public class CertStatus extends ASN1Encodable {
	/**
	 * The CHOICE is kept as the tagged object; its tag number tells good (0), revoked (1) or
	 * unknown (2).
	 */
	private final ASN1TaggedObject choice;

	public CertStatus(ASN1TaggedObject choice) {
		this.choice = choice;
	}

	public int getTagNo() {
		return choice.getTagNo();
	}

	/** The tagged value: for revoked, what RevokedInfo.getInstance reads. */
	public DEREncodable getStatus() {
		return choice;
	}

	/**
	 * Encodes back the very tagged object it was given, tag included.
	 */
	public ASN1Object toASN1Object() {
		return choice;
	}
}
