package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** Controls ::= SEQUENCE OF AttributeTypeAndValue */
public class Controls extends ASN1Encodable {
	/**
	 * Keeps the parsed sequence whole. Its AttributeTypeAndValue elements are neither parsed nor
	 * checked.
	 */
	private final ASN1Sequence seq;

	private Controls(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static Controls getInstance(Object obj) {
		if (obj == null || obj instanceof Controls) {
			return (Controls) obj;
		}
		return new Controls(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
