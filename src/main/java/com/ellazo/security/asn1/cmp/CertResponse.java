package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/**
 * CertResponse ::= SEQUENCE { certReqId INTEGER, status PKIStatusInfo, certifiedKeyPair
 * CertifiedKeyPair OPTIONAL, rspInfo OCTET STRING OPTIONAL }
 */
public class CertResponse extends ASN1Encodable {
	private final ASN1Sequence seq;
	private final PKIStatusInfo status;
	private CertifiedKeyPair certifiedKeyPair;

	public CertResponse(ASN1Sequence seq) {
		this.seq = seq;
		// Index 0 (certReqId) is never read; status is always the second element.
		this.status = PKIStatusInfo.getInstance(seq.getObjectAt(1));
		// At index 2 the optional certifiedKeyPair is a SEQUENCE while rspInfo is an OCTET STRING,
		// so the type check tells them apart.
		if (seq.size() > 2 && seq.getObjectAt(2) instanceof ASN1Sequence) {
			certifiedKeyPair = CertifiedKeyPair.getInstance(seq.getObjectAt(2));
		}
	}

	public static CertResponse getInstance(Object obj) {
		if (obj == null || obj instanceof CertResponse) {
			return (CertResponse) obj;
		}
		return new CertResponse(ASN1Sequence.getInstance(obj));
	}

	public PKIStatusInfo getStatus() {
		return status;
	}

	/** The certified key pair, or null. */
	public CertifiedKeyPair getCertifiedKeyPair() {
		return certifiedKeyPair;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
