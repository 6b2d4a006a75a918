package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERGeneralizedTime;

/**
 * SingleResponse ::= SEQUENCE { certID CertID, certStatus CertStatus, thisUpdate GeneralizedTime,
 * nextUpdate [0] EXPLICIT GeneralizedTime OPTIONAL, singleExtensions [1] EXPLICIT Extensions
 * OPTIONAL }
 */
public class SingleResponse extends ASN1Encodable {
	private final ASN1Sequence seq;
	private final CertID certID;
	private final CertStatus certStatus;
	private final DERGeneralizedTime thisUpdate;
	private DERGeneralizedTime nextUpdate;

	/**
	 * Elements 0 to 2 are fixed, and every later element must be tagged. Only tag 0 sets
	 * nextUpdate; other tags, such as [1] singleExtensions, are passed over. nextUpdate stays null
	 * when it is absent.
	 */
	public SingleResponse(ASN1Sequence seq) {
		this.seq = seq;
		this.certID = CertID.getInstance(seq.getObjectAt(0));
		// certStatus is always a tagged CHOICE, so it is wrapped without parsing its contents.
		this.certStatus = new CertStatus((ASN1TaggedObject) seq.getObjectAt(1));
		this.thisUpdate = DERGeneralizedTime.getInstance(seq.getObjectAt(2));
		for (int i = 3; i < seq.size(); i++) {
			ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i);
			if (t.getTagNo() == 0) {
				nextUpdate = DERGeneralizedTime.getInstance(t.getObject());
			}
		}
	}

	public static SingleResponse getInstance(Object obj) {
		if (obj == null || obj instanceof SingleResponse) {
			return (SingleResponse) obj;
		}
		return new SingleResponse(ASN1Sequence.getInstance(obj));
	}

	public CertID getCertID() {
		return certID;
	}

	public CertStatus getCertStatus() {
		return certStatus;
	}

	public DERGeneralizedTime getThisUpdate() {
		return thisUpdate;
	}

	/** nextUpdate, or null. */
	public DERGeneralizedTime getNextUpdate() {
		return nextUpdate;
	}

	/**
	 * Returns the sequence as received, so re-encoding gives back every element, including those
	 * not parsed.
	 */
	public ASN1Object toASN1Object() {
		return seq;
	}
}
