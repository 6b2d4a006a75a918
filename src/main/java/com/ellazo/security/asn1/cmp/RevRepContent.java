package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/**
 * RevRepContent ::= SEQUENCE { status SEQUENCE OF PKIStatusInfo, revCerts [0] OPTIONAL, crls [1]
 * OPTIONAL }
 */
public class RevRepContent extends ASN1Encodable {
	private final ASN1Sequence seq;

	public RevRepContent(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static RevRepContent getInstance(Object obj) {
		if (obj == null || obj instanceof RevRepContent) {
			return (RevRepContent) obj;
		}
		return new RevRepContent(ASN1Sequence.getInstance(obj));
	}

	public PKIStatusInfo[] getStatus() {
		// The mandatory first element is decoded on each call. revCerts and crls live only in the
		// stored sequence and encode back unchanged.
		ASN1Sequence s = ASN1Sequence.getInstance(seq.getObjectAt(0));
		PKIStatusInfo[] r = new PKIStatusInfo[s.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = PKIStatusInfo.getInstance(s.getObjectAt(i));
		}
		return r;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
