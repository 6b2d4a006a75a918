package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.GeneralName;
import com.ellazo.security.asn1.x509.X509Extensions;

/**
 * TBSRequest ::= SEQUENCE { version [0] EXPLICIT DEFAULT v1, requestorName [1] EXPLICIT
 * GeneralName OPTIONAL, requestList SEQUENCE OF Request, requestExtensions [2] EXPLICIT Extensions
 * OPTIONAL }; version v1 is left out.
 */
public class TBSRequest extends ASN1Encodable {
	private final GeneralName requestorName;
	private final ASN1Sequence requestList;
	private final X509Extensions requestExtensions;

	/**
	 * requestorName and requestExtensions may be null; requestList holds the Request entries.
	 */
	public TBSRequest(GeneralName requestorName, ASN1Sequence requestList, X509Extensions requestExtensions) {
		this.requestorName = requestorName;
		this.requestList = requestList;
		this.requestExtensions = requestExtensions;
	}

	public ASN1Sequence getRequestList() {
		return requestList;
	}

	/**
	 * Tags follow the schema: [1] for requestorName and [2] for extensions, each left out when
	 * null. requestList always sits between them.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (requestorName != null) {
			v.add(new DERTaggedObject(true, 1, requestorName));
		}
		v.add(requestList);
		if (requestExtensions != null) {
			v.add(new DERTaggedObject(true, 2, requestExtensions));
		}
		return new DERSequence(v);
	}
}
