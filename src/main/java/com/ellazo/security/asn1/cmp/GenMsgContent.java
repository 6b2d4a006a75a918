package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** GenMsgContent ::= SEQUENCE OF InfoTypeAndValue */
public class GenMsgContent extends ASN1Encodable {
	final ASN1Sequence content;

	GenMsgContent(ASN1Sequence content) {
		// Each element is decoded only to reject a malformed InfoTypeAndValue at construction; the
		// results are dropped, and toInfoTypeAndValueArray decodes them again.
		for (int i = 0; i < content.size(); i++) {
			InfoTypeAndValue.getInstance(content.getObjectAt(i));
		}
		this.content = content;
	}

	public static GenMsgContent getInstance(Object obj) {
		if (obj == null || obj instanceof GenMsgContent) {
			return (GenMsgContent) obj;
		}
		return new GenMsgContent(ASN1Sequence.getInstance(obj));
	}

	public InfoTypeAndValue[] toInfoTypeAndValueArray() {
		InfoTypeAndValue[] result = new InfoTypeAndValue[content.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = InfoTypeAndValue.getInstance(content.getObjectAt(i));
		}
		return result;
	}

	public ASN1Object toASN1Object() {
		return content;
	}
}
