package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;

/** CertRequest ::= SEQUENCE { certReqId INTEGER, certTemplate CertTemplate, controls Controls OPTIONAL } */
public class CertRequest extends ASN1Encodable {
	/**
	 * These fields are mutable and start as null. certReqId and certTemplate are added without a
	 * null check, so set both before calling toASN1Object.
	 */
	private DERInteger certReqId;
	private CertTemplate certTemplate;
	private Controls controls;

	public CertRequest() {
	}

	public void setCertReqId(DERInteger certReqId) {
		this.certReqId = certReqId;
	}

	public void setCertTemplate(CertTemplate certTemplate) {
		this.certTemplate = certTemplate;
	}

	public void setControls(Controls controls) {
		this.controls = controls;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(certReqId);
		v.add(certTemplate);
		// Controls is optional and is left out when it was never set.
		if (controls != null) {
			v.add(controls);
		}
		return new DERSequence(v);
	}
}
