package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * EncryptedContentInfo ::= SEQUENCE { contentType OBJECT IDENTIFIER, contentEncryptionAlgorithm
 * AlgorithmIdentifier, encryptedContent [0] IMPLICIT OCTET STRING OPTIONAL }
 */
public class EncryptedContentInfo extends ASN1Encodable {
	private final DERObjectIdentifier contentType;
	private final AlgorithmIdentifier contentEncryptionAlgorithm;
	private final ASN1OctetString encryptedContent;

	public EncryptedContentInfo(DERObjectIdentifier contentType, AlgorithmIdentifier contentEncryptionAlgorithm,
			ASN1OctetString encryptedContent) {
		this.contentType = contentType;
		this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
		this.encryptedContent = encryptedContent;
	}

	public EncryptedContentInfo(ASN1Sequence seq) {
		// contentType and the algorithm are required and encryptedContent is optional, so only
		// sizes 2 and 3 are accepted.
		if (seq.size() < 2 || seq.size() > 3) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.contentType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		this.contentEncryptionAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
		// false reads the [0] tag as implicit, with the tag replacing the OCTET STRING's own, as
		// the ASN.1 says. An untagged third element makes the cast throw.
		this.encryptedContent = seq.size() > 2 ? ASN1OctetString.getInstance((ASN1TaggedObject) seq.getObjectAt(2), false) : null;
	}

	public static EncryptedContentInfo getInstance(Object obj) {
		if (obj == null || obj instanceof EncryptedContentInfo) {
			return (EncryptedContentInfo) obj;
		}
		return new EncryptedContentInfo(ASN1Sequence.getInstance(obj));
	}

	public DERObjectIdentifier getContentType() {
		return contentType;
	}

	public AlgorithmIdentifier getContentEncryptionAlgorithm() {
		return contentEncryptionAlgorithm;
	}

	public ASN1OctetString getEncryptedContent() {
		return encryptedContent;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(contentType);
		v.add(contentEncryptionAlgorithm);
		if (encryptedContent != null) {
			// Implicit again (false), so a decoded value encodes back with the same tag; a null
			// value leaves the field out.
			v.add(new DERTaggedObject(false, 0, encryptedContent));
		}
		return new DERSequence(v);
	}
}
