package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DERObjectIdentifier;

/** Attribute ::= SEQUENCE { attrType OBJECT IDENTIFIER, attrValues SET OF AttributeValue } */
public class Attribute extends com.ellazo.security.asn1.x509.Attribute {

	public Attribute(DERObjectIdentifier attrType, ASN1Set attrValues) {
		super(attrType, attrValues);
	}

	public Attribute(ASN1Sequence seq) {
		super(seq);
	}

	public static Attribute getInstance(Object obj) {
		// Only this subclass passes straight through; any other object, including the x509 parent
		// type, is decoded from a sequence.
		if (obj == null || obj instanceof Attribute) {
			return (Attribute) obj;
		}
		return new Attribute(ASN1Sequence.getInstance(obj));
	}
}
