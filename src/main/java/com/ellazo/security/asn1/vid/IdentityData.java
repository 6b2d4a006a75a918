package com.ellazo.security.asn1.vid;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERUTF8String;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;

/**
 * IdentifyData ::= SEQUENCE { realName UTF8String, userInfo SEQUENCE (or SET) OF
 * AttributeTypeAndValue OPTIONAL }: the identity in a certificate's subjectAltName otherName.
 */
public class IdentityData extends ASN1Encodable {
	private final ASN1Sequence seq;

	private IdentityData(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static IdentityData getInstance(Object obj) {
		if (obj == null || obj instanceof IdentityData) {
			return (IdentityData) obj;
		}
		return new IdentityData(ASN1Sequence.getInstance(obj));
	}

	public DERUTF8String getRealName() {
		// A cast, not getInstance: a first element of any other type throws ClassCastException.
		return (DERUTF8String) seq.getObjectAt(0);
	}

	/** The user information, or null. */
	public AttributeTypeAndValue[] getUserInfo() {
		// An absent userInfo gives null, not an empty array; one that is present but empty gives
		// length 0.
		if (seq.size() < 2) {
			return null;
		}
		DEREncodable info = seq.getObjectAt(1);
		// userInfo is accepted as a SET, or as a SEQUENCE through ASN1Sequence.getInstance; the
		// count and the elements come from whichever it is.
		int n = info instanceof ASN1Set ? ((ASN1Set) info).size() : ASN1Sequence.getInstance(info).size();
		AttributeTypeAndValue[] r = new AttributeTypeAndValue[n];
		for (int i = 0; i < n; i++) {
			r[i] = AttributeTypeAndValue.getInstance(info instanceof ASN1Set ? ((ASN1Set) info).getObjectAt(i)
					: ASN1Sequence.getInstance(info).getObjectAt(i));
		}
		return r;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
