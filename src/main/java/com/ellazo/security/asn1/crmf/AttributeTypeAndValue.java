package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** AttributeTypeAndValue ::= SEQUENCE { type OBJECT IDENTIFIER, value ANY DEFINED BY type } */
public class AttributeTypeAndValue extends ASN1Encodable {
	private final DERObjectIdentifier type;
	private final DEREncodable value;

	/**
	 * Only builds an encoding; there is no parsing path.
	 */
	public AttributeTypeAndValue(DERObjectIdentifier type, DEREncodable value) {
		this.type = type;
		this.value = value;
	}

	public static AttributeTypeAndValue getInstance(Object obj) {
		if (obj == null || obj instanceof AttributeTypeAndValue) {
			return (AttributeTypeAndValue) obj;
		}
		ASN1Sequence seq = ASN1Sequence.getInstance(obj);
		// Exactly two elements are accepted: an OID and its value. A missing or extra element is
		// rejected rather than ignored.
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		// The value element is kept as-is, whatever its type. Its meaning depends on the OID.
		return new AttributeTypeAndValue(DERObjectIdentifier.getInstance(seq.getObjectAt(0)), seq.getObjectAt(1));
	}

	public DERObjectIdentifier getType() {
		return type;
	}

	public ASN1Encodable getValue() {
		return value.getDERObject();
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(type);
		v.add(value);
		return new DERSequence(v);
	}
}
