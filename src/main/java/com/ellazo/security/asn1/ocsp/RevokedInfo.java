package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREnumerated;
import com.ellazo.security.asn1.DERGeneralizedTime;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * RevokedInfo ::= SEQUENCE { revocationTime GeneralizedTime, revocationReason [0] EXPLICIT
 * CRLReason OPTIONAL }
 */
public class RevokedInfo extends ASN1Encodable {
	private final DERGeneralizedTime revocationTime;
	private final DEREnumerated revocationReason;

	/**
	 * revocationTime is element 0; a second element, if there is one, is read directly as an
	 * ENUMERATED.
	 */
	public RevokedInfo(ASN1Sequence seq) {
		this.revocationTime = DERGeneralizedTime.getInstance(seq.getObjectAt(0));
		this.revocationReason = seq.size() > 1 ? DEREnumerated.getInstance(seq.getObjectAt(1)) : null;
	}

	/** From the sequence itself or from the [1] IMPLICIT tag of CertStatus. */
	public static RevokedInfo getInstance(Object obj) {
		if (obj == null || obj instanceof RevokedInfo) {
			return (RevokedInfo) obj;
		}
		// The [1] tag took the place of the SEQUENCE tag, so its contents are the sequence itself
		// and are read with explicit false.
		if (obj instanceof ASN1TaggedObject) {
			return new RevokedInfo(ASN1Sequence.getInstance((ASN1TaggedObject) obj, false));
		}
		return new RevokedInfo(ASN1Sequence.getInstance(obj));
	}

	public DERGeneralizedTime getRevocationTime() {
		return revocationTime;
	}

	/** The CRLReason, or null. */
	public DEREnumerated getRevocationReason() {
		return revocationReason;
	}

	/**
	 * A reason, when set, is written under explicit [0]; null leaves the time alone.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(revocationTime);
		if (revocationReason != null) {
			v.add(new DERTaggedObject(true, 0, revocationReason));
		}
		return new DERSequence(v);
	}
}
