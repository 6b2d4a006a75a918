package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** InfoTypeAndValue ::= SEQUENCE { infoType OBJECT IDENTIFIER, infoValue ANY OPTIONAL } */
public class InfoTypeAndValue extends ASN1Encodable {
	private final DERObjectIdentifier infoType;
	private final DEREncodable infoValue;

	public InfoTypeAndValue(DERObjectIdentifier infoType, DEREncodable infoValue) {
		this.infoType = infoType;
		this.infoValue = infoValue;
	}

	public static InfoTypeAndValue getInstance(Object obj) {
		if (obj == null || obj instanceof InfoTypeAndValue) {
			return (InfoTypeAndValue) obj;
		}
		ASN1Sequence seq = ASN1Sequence.getInstance(obj);
		// infoValue is optional: a one-element sequence gives a null value, which toASN1Object
		// then leaves out.
		return new InfoTypeAndValue(DERObjectIdentifier.getInstance(seq.getObjectAt(0)),
				seq.size() > 1 ? seq.getObjectAt(1) : null);
	}

	public DERObjectIdentifier getInfoType() {
		return infoType;
	}

	/** The value, or null. */
	public ASN1Encodable getInfoValue() {
		// The value comes back as its ASN.1 object rather than the stored encodable.
		return infoValue == null ? null : infoValue.getDERObject();
	}

	public ASN1Object toASN1Object() {
		// Rebuilt on each call rather than kept from decoding; the OID always comes first.
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(infoType);
		if (infoValue != null) {
			v.add(infoValue);
		}
		return new DERSequence(v);
	}
}
