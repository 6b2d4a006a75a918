package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERUTF8String;

/** PKIFreeText ::= SEQUENCE OF UTF8String */
public class PKIFreeText extends ASN1Encodable {
	private final ASN1Sequence strings;

	public PKIFreeText(ASN1Sequence strings) {
		this.strings = strings;
	}

	public static PKIFreeText getInstance(Object obj) {
		if (obj == null || obj instanceof PKIFreeText) {
			return (PKIFreeText) obj;
		}
		return new PKIFreeText(ASN1Sequence.getInstance(obj));
	}

	public int size() {
		return strings.size();
	}

	public DERUTF8String getStringAt(int i) {
		// Elements are not checked on construction; this cast throws if the one at i is not a
		// DERUTF8String.
		return (DERUTF8String) strings.getObjectAt(i);
	}

	public ASN1Object toASN1Object() {
		return strings;
	}
}
