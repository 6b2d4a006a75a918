package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * EnvelopedData ::= SEQUENCE { version, originatorInfo [0] IMPLICIT OPTIONAL, recipientInfos SET
 * OF RecipientInfo, encryptedContentInfo, unprotectedAttrs [1] IMPLICIT SET OPTIONAL }. Version 0
 * (PKCS #7) unless an originator, unprotected attributes or a key-identifier recipient need 2.
 */
public class EnvelopedData extends ASN1Encodable {
	private final DERInteger version;
	private final DEREncodable originatorInfo;
	private final ASN1Set recipientInfos;
	private final EncryptedContentInfo encryptedContentInfo;
	private final ASN1Set unprotectedAttrs;

	public EnvelopedData(DEREncodable originatorInfo, ASN1Set recipientInfos,
			EncryptedContentInfo encryptedContentInfo, ASN1Set unprotectedAttrs) {
		// The version starts at 2 when an originator or unprotected attributes are present, else
		// at 0.
		int v = originatorInfo != null || unprotectedAttrs != null ? 2 : 0;
		// Every recipient is read as a KeyTransRecipientInfo, and any tagged (key identifier) rid
		// raises the version to 2. An empty set leaves the version from the first rule.
		for (int i = 0; i < recipientInfos.size(); i++) {
			if (KeyTransRecipientInfo.getInstance(RecipientInfo.getInstance(recipientInfos.getObjectAt(i)).getInfo())
					.getRecipientIdentifier().isTagged()) {
				v = 2;
			}
		}
		this.version = new DERInteger(v);
		this.originatorInfo = originatorInfo;
		this.recipientInfos = recipientInfos;
		this.encryptedContentInfo = encryptedContentInfo;
		this.unprotectedAttrs = unprotectedAttrs;
	}

	public EnvelopedData(ASN1Sequence seq) {
		int i = 0;
		// A decoded version is kept as read; only the building constructor computes one.
		this.version = DERInteger.getInstance(seq.getObjectAt(i++));
		// originatorInfo is the only optional field before recipientInfos and the only tagged one
		// there, so a tagged second element is it.
		if (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
			// It is kept still tagged, and toASN1Object adds it as is instead of tagging it again.
			this.originatorInfo = seq.getObjectAt(i++);
		} else {
			this.originatorInfo = null;
		}
		this.recipientInfos = ASN1Set.getInstance(seq.getObjectAt(i++));
		this.encryptedContentInfo = EncryptedContentInfo.getInstance(seq.getObjectAt(i++));
		// Anything after encryptedContentInfo is read as the implicit [1] unprotectedAttrs; an
		// untagged element there makes the cast throw.
		this.unprotectedAttrs = seq.size() > i ? ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(i), false) : null;
	}

	public static EnvelopedData getInstance(Object obj) {
		if (obj == null || obj instanceof EnvelopedData) {
			return (EnvelopedData) obj;
		}
		return new EnvelopedData(ASN1Sequence.getInstance(obj));
	}

	public ASN1Set getRecipientInfos() {
		return recipientInfos;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return encryptedContentInfo;
	}

	public ASN1Set getUnprotectedAttrs() {
		return unprotectedAttrs;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		if (originatorInfo != null) {
			v.add(originatorInfo instanceof ASN1TaggedObject ? originatorInfo : new DERTaggedObject(false, 0, originatorInfo));
		}
		v.add(recipientInfos);
		v.add(encryptedContentInfo);
		if (unprotectedAttrs != null) {
			v.add(new DERTaggedObject(false, 1, unprotectedAttrs));
		}
		return new DERSequence(v);
	}
}
