package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * PKIMessage ::= SEQUENCE { header PKIHeader, body PKIBody, protection [0] PKIProtection
 * OPTIONAL, extraCerts [1] SEQUENCE OF CMPCertificate OPTIONAL }
 */
public class PKIMessage extends ASN1Encodable {
	private final PKIHeader header;
	private final PKIBody body;
	private DERBitString protection;
	private ASN1Sequence extraCerts;

	/**
	 * extraCerts stays null, so a message built here encodes without them.
	 */
	public PKIMessage(PKIHeader header, PKIBody body, DERBitString protection) {
		this.header = header;
		this.body = body;
		this.protection = protection;
	}

	public PKIMessage(ASN1Sequence seq) {
		this.header = PKIHeader.getInstance(seq.getObjectAt(0));
		this.body = PKIBody.getInstance(seq.getObjectAt(1));
		// Any tag other than 0 is taken as extraCerts, and a repeated tag keeps the last one.
		for (int i = 2; i < seq.size(); i++) {
			ASN1TaggedObject t = ASN1TaggedObject.getInstance(seq.getObjectAt(i));
			if (t.getTagNo() == 0) {
				protection = DERBitString.getInstance(t.getObject());
			} else {
				extraCerts = ASN1Sequence.getInstance(t.getObject());
			}
		}
	}

	public static PKIMessage getInstance(Object obj) {
		if (obj == null || obj instanceof PKIMessage) {
			return (PKIMessage) obj;
		}
		return new PKIMessage(ASN1Sequence.getInstance(obj));
	}

	public PKIHeader getHeader() {
		return header;
	}

	public PKIBody getBody() {
		return body;
	}

	public DERBitString getProtection() {
		return protection;
	}

	/**
	 * Always rebuilt rather than kept from decoding: protection goes out under explicit [0], then
	 * extraCerts under explicit [1], whatever order they arrived in.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(header);
		v.add(body);
		if (protection != null) {
			v.add(new DERTaggedObject(true, 0, protection));
		}
		if (extraCerts != null) {
			v.add(new DERTaggedObject(true, 1, extraCerts));
		}
		return new DERSequence(v);
	}
}
