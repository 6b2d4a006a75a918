package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREnumerated;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * OCSPResponse ::= SEQUENCE { responseStatus ENUMERATED, responseBytes [0] EXPLICIT ResponseBytes
 * OPTIONAL }
 */
public class OCSPResponse extends ASN1Encodable {
	private final DEREnumerated responseStatus;
	private final ResponseBytes responseBytes;

	/**
	 * Element 0 is responseStatus. A second element, if any, must be the explicit [0] tag around
	 * ResponseBytes, or the cast throws ClassCastException.
	 */
	public OCSPResponse(ASN1Sequence seq) {
		this.responseStatus = DEREnumerated.getInstance(seq.getObjectAt(0));
		this.responseBytes = seq.size() > 1
				? new ResponseBytes(ASN1Sequence.getInstance((ASN1TaggedObject) seq.getObjectAt(1), true)) : null;
	}

	public static OCSPResponse getInstance(Object obj) {
		if (obj == null || obj instanceof OCSPResponse) {
			return (OCSPResponse) obj;
		}
		return new OCSPResponse(ASN1Sequence.getInstance(obj));
	}

	public DEREnumerated getResponseStatus() {
		return responseStatus;
	}

	public ResponseBytes getResponseBytes() {
		return responseBytes;
	}

	/**
	 * Mirrors the parser: responseBytes goes back under explicit [0], and null leaves the status
	 * alone.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(responseStatus);
		if (responseBytes != null) {
			v.add(new DERTaggedObject(true, 0, responseBytes));
		}
		return new DERSequence(v);
	}
}
