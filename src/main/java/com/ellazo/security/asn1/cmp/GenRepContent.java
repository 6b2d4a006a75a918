package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Sequence;

/** GenRepContent ::= SEQUENCE OF InfoTypeAndValue */
public class GenRepContent extends GenMsgContent {

	/**
	 * Same structure as GenMsgContent, so the parent constructor checks every element.
	 */
	GenRepContent(ASN1Sequence content) {
		super(content);
	}

	public static GenRepContent getInstance(Object obj) {
		if (obj == null || obj instanceof GenRepContent) {
			return (GenRepContent) obj;
		}
		return new GenRepContent(ASN1Sequence.getInstance(obj));
	}
}
