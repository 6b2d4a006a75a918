package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;

/**
 * CertRepMessage ::= SEQUENCE { caPubs [1] SEQUENCE OF CMPCertificate OPTIONAL, response SEQUENCE
 * OF CertResponse }
 */
public class CertRepMessage extends ASN1Encodable {
	private final ASN1Sequence seq;
	private ASN1Sequence caPubs;
	private final ASN1Sequence response;

	public CertRepMessage(ASN1Sequence seq) {
		this.seq = seq;
		int i = 0;
		// The response is mandatory and comes last, so a second element means the first is the
		// tagged caPubs; with one element caPubs stays null and the response is at index 0.
		if (seq.size() > 1) {
			// The tag is read as explicit (true); an untagged first element makes this cast throw.
			caPubs = ASN1Sequence.getInstance((ASN1TaggedObject) seq.getObjectAt(i++), true);
		}
		this.response = ASN1Sequence.getInstance(seq.getObjectAt(i));
	}

	public static CertRepMessage getInstance(Object obj) {
		if (obj == null || obj instanceof CertRepMessage) {
			return (CertRepMessage) obj;
		}
		return new CertRepMessage(ASN1Sequence.getInstance(obj));
	}

	/** The DER of the caPubs SEQUENCE, or null. */
	public byte[] getCaPubsBytes() {
		return caPubs == null ? null : caPubs.getDEREncoded();
	}

	public CertResponse[] getResponse() {
		CertResponse[] r = new CertResponse[response.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = CertResponse.getInstance(response.getObjectAt(i));
		}
		return r;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
