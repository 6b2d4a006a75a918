package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.x509.X509Extensions;

/**
 * ResponseData ::= SEQUENCE { version [0] EXPLICIT DEFAULT v1, responderID ResponderID,
 * producedAt GeneralizedTime, responses SEQUENCE OF SingleResponse, responseExtensions [1]
 * EXPLICIT Extensions OPTIONAL }; encodes back as it came, the signature being over it.
 */
public class ResponseData extends ASN1Encodable {
	private final ASN1Sequence seq;
	private final ASN1Sequence responses;
	private final X509Extensions responseExtensions;

	/**
	 * Skips the optional version, then responderID and producedAt, to find responses. With version
	 * present, responses is element 3 and extensions element 4; without it, 2 and 3.
	 */
	public ResponseData(ASN1Sequence seq) {
		this.seq = seq;
		int i = 0;
		// Only a tagged element with tag number 0 counts as version; any other first element is
		// taken as responderID.
		if (seq.getObjectAt(0) instanceof ASN1TaggedObject && ((ASN1TaggedObject) seq.getObjectAt(0)).getTagNo() == 0) {
			i++;
		}
		i += 2; // responderID, producedAt
		this.responses = ASN1Sequence.getInstance(seq.getObjectAt(i++));
		this.responseExtensions = seq.size() > i
				? X509Extensions.getInstance(((ASN1TaggedObject) seq.getObjectAt(i)).getObject()) : null;
	}

	public ASN1Sequence getResponses() {
		return responses;
	}

	public X509Extensions getResponseExtensions() {
		return responseExtensions;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
