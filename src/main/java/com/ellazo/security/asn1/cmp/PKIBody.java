package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * PKIBody ::= CHOICE { ir [0] CertReqMessages, ip [1] CertRepMessage, ... }: the choice's tag and
 * the (explicitly tagged) content.
 */
public class PKIBody extends ASN1Encodable {
	private final int tagNo;
	private final ASN1Object body;

	/**
	 * The body is unwrapped from its tag, so tagNo is the only record of which CHOICE arm was
	 * used.
	 */
	public PKIBody(ASN1TaggedObject tagged) {
		this.tagNo = tagged.getTagNo();
		this.body = tagged.getObject();
	}

	public static PKIBody getInstance(Object obj) {
		if (obj == null || obj instanceof PKIBody) {
			return (PKIBody) obj;
		}
		return new PKIBody(ASN1TaggedObject.getInstance(obj));
	}

	public int getTagNo() {
		return tagNo;
	}

	public ASN1Encodable getBody() {
		return body;
	}

	public ASN1Object toASN1Object() {
		// Always re-encoded with an explicit tag, matching how the constructor unwraps it.
		return new DERTaggedObject(true, tagNo, body);
	}
}
