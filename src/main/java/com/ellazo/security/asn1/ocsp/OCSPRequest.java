package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/** OCSPRequest ::= SEQUENCE { tbsRequest TBSRequest, optionalSignature [0] EXPLICIT Signature OPTIONAL } */
public class OCSPRequest extends ASN1Encodable {
	private final TBSRequest tbsRequest;
	private final Signature optionalSignature;

	/**
	 * optionalSignature may be null for an unsigned request.
	 */
	public OCSPRequest(TBSRequest tbsRequest, Signature optionalSignature) {
		this.tbsRequest = tbsRequest;
		this.optionalSignature = optionalSignature;
	}

	public TBSRequest getTbsRequest() {
		return tbsRequest;
	}

	/**
	 * A signature goes after tbsRequest under explicit [0]; with none, the sequence holds
	 * tbsRequest alone.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbsRequest);
		if (optionalSignature != null) {
			v.add(new DERTaggedObject(true, 0, optionalSignature));
		}
		return new DERSequence(v);
	}
}
