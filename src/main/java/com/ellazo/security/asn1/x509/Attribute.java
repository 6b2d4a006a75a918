package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** Attribute ::= SEQUENCE { attrType OBJECT IDENTIFIER, attrValues SET OF AttributeValue } */
public class Attribute extends ASN1Encodable {
	private final DERObjectIdentifier attrType;
	private final ASN1Set attrValues;

	public Attribute(DERObjectIdentifier attrType, ASN1Set attrValues) {
		this.attrType = attrType;
		this.attrValues = attrValues;
	}

	/**
	 * Exactly attrType and attrValues, the latter read through ASN1Set.getInstance; any other
	 * count throws IllegalArgumentException.
	 */
	public Attribute(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.attrType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		this.attrValues = ASN1Set.getInstance(seq.getObjectAt(1));
	}

	/**
	 * Null passes through, and any Attribute, including the pkcs subclass, is returned as is.
	 */
	public static Attribute getInstance(Object obj) {
		if (obj == null || obj instanceof Attribute) {
			return (Attribute) obj;
		}
		return new Attribute(ASN1Sequence.getInstance(obj));
	}

	public DERObjectIdentifier getAttrType() {
		return attrType;
	}

	public ASN1Set getAttrValues() {
		return attrValues;
	}

	/**
	 * Type, then the value set: the order the parser expects.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(attrType);
		v.add(attrValues);
		return new DERSequence(v);
	}
}
