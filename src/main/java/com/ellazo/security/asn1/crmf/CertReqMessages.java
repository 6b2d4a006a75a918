package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** CertReqMessages ::= SEQUENCE OF CertReqMsg */
public class CertReqMessages extends ASN1Encodable {
	/**
	 * Keeps the parsed sequence whole. Re-encoding returns it unchanged, and the individual
	 * messages are not checked.
	 */
	private final ASN1Sequence seq;

	private CertReqMessages(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static CertReqMessages getInstance(Object obj) {
		if (obj == null || obj instanceof CertReqMessages) {
			return (CertReqMessages) obj;
		}
		return new CertReqMessages(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
