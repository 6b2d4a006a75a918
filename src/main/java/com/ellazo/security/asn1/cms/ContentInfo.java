package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/** ContentInfo ::= SEQUENCE { contentType OBJECT IDENTIFIER, content [0] EXPLICIT ANY OPTIONAL } */
public class ContentInfo extends ASN1Encodable {
	private final DERObjectIdentifier contentType;
	private final DEREncodable content;

	public ContentInfo(DERObjectIdentifier contentType, DEREncodable content) {
		this.contentType = contentType;
		this.content = content;
	}

	public ContentInfo(ASN1Sequence seq) {
		// Accepts contentType alone or with content; any other size throws.
		if (seq.size() < 1 || seq.size() > 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.contentType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		// The content is unwrapped from its explicit [0] tag; an untagged second element makes
		// this cast throw.
		this.content = seq.size() > 1 ? ((ASN1TaggedObject) seq.getObjectAt(1)).getObject() : null;
	}

	public static ContentInfo getInstance(Object obj) {
		if (obj == null || obj instanceof ContentInfo) {
			return (ContentInfo) obj;
		}
		return new ContentInfo(ASN1Sequence.getInstance(obj));
	}

	public DERObjectIdentifier getContentType() {
		return contentType;
	}

	public DEREncodable getContent() {
		return content;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(contentType);
		if (content != null) {
			// The content is wrapped under [0] again. It is omitted when null, so contentType
			// alone encodes a one-element sequence.
			v.add(new DERTaggedObject(0, content));
		}
		return new DERSequence(v);
	}
}
