package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** PolicyInformation ::= SEQUENCE { policyIdentifier OID, policyQualifiers SEQUENCE OPTIONAL } */
public class PolicyInformation extends ASN1Encodable {
	private final DERObjectIdentifier policyIdentifier;
	private final ASN1Sequence policyQualifiers;

	/**
	 * Takes one or two elements: the policy OID, then an optional qualifiers SEQUENCE. Any other
	 * count throws IllegalArgumentException.
	 */
	public PolicyInformation(ASN1Sequence seq) {
		if (seq.size() < 1 || seq.size() > 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.policyIdentifier = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		this.policyQualifiers = seq.size() > 1 ? ASN1Sequence.getInstance(seq.getObjectAt(1)) : null;
	}

	/**
	 * null and existing instances are returned unchanged; other objects are read as a SEQUENCE.
	 */
	public static PolicyInformation getInstance(Object obj) {
		if (obj == null || obj instanceof PolicyInformation) {
			return (PolicyInformation) obj;
		}
		return new PolicyInformation(ASN1Sequence.getInstance(obj));
	}

	public DERObjectIdentifier getPolicyIdentifier() {
		return policyIdentifier;
	}

	/**
	 * Qualifiers are written only when present, so a one-element input encodes back to one
	 * element.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(policyIdentifier);
		if (policyQualifiers != null) {
			v.add(policyQualifiers);
		}
		return new DERSequence(v);
	}
}
