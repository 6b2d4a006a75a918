package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** RevReqContent ::= SEQUENCE OF RevDetails */
public class RevReqContent extends ASN1Encodable {
	private final ASN1Sequence content;

	/**
	 * Private, so instances come only from getInstance. Elements are not checked as RevDetails and
	 * encode back unchanged.
	 */
	private RevReqContent(ASN1Sequence content) {
		this.content = content;
	}

	public static RevReqContent getInstance(Object obj) {
		if (obj == null || obj instanceof RevReqContent) {
			return (RevReqContent) obj;
		}
		return new RevReqContent(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return content;
	}
}
