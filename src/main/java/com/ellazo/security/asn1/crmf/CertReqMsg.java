package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** CertReqMsg ::= SEQUENCE { certReq CertRequest, popo ProofOfPossession OPTIONAL, regInfo SEQUENCE OF AttributeTypeAndValue OPTIONAL } */
public class CertReqMsg extends ASN1Encodable {
	/**
	 * Keeps the parsed sequence whole. certReq, popo and regInfo are not split out, so re-encoding
	 * returns the input unchanged.
	 */
	private final ASN1Sequence seq;

	private CertReqMsg(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static CertReqMsg getInstance(Object obj) {
		if (obj == null || obj instanceof CertReqMsg) {
			return (CertReqMsg) obj;
		}
		return new CertReqMsg(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
