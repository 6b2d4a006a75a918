package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.Time;

/** OptionalValidity ::= SEQUENCE { notBefore [0] Time OPTIONAL, notAfter [1] Time OPTIONAL } (Time is a CHOICE: explicit) */
public class OptionalValidity extends ASN1Encodable {
	/**
	 * Either bound may be null. If both are null, the encoding is an empty SEQUENCE.
	 */
	private final Time notBefore;
	private final Time notAfter;

	public OptionalValidity(Time notBefore, Time notAfter) {
		this.notBefore = notBefore;
		this.notAfter = notAfter;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (notBefore != null) {
			// Time is a CHOICE, so its tag must be explicit to keep the choice's own tag visible.
			v.add(new DERTaggedObject(true, 0, notBefore));
		}
		if (notAfter != null) {
			v.add(new DERTaggedObject(true, 1, notAfter));
		}
		return new DERSequence(v);
	}
}
