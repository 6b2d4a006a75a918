package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;

import java.math.BigInteger;

/**
 * PKIStatusInfo ::= SEQUENCE { status PKIStatus, statusString PKIFreeText OPTIONAL, failInfo
 * PKIFailureInfo OPTIONAL }
 */
public class PKIStatusInfo extends ASN1Encodable {
	private final DERInteger status;
	private PKIFreeText statusString;
	private PKIFailureInfo failInfo;

	public PKIStatusInfo(ASN1Sequence seq) {
		this.status = DERInteger.getInstance(seq.getObjectAt(0));
		for (int i = 1; i < seq.size(); i++) {
			// Optional fields are told apart by type: a SEQUENCE is statusString, and anything
			// else must be a BIT STRING failInfo. A later field of either kind replaces an earlier
			// one.
			if (seq.getObjectAt(i) instanceof ASN1Sequence) {
				statusString = PKIFreeText.getInstance(seq.getObjectAt(i));
			} else {
				// Copied into a PKIFailureInfo so intValue can read its bits.
				failInfo = new PKIFailureInfo(DERBitString.getInstance(seq.getObjectAt(i)));
			}
		}
	}

	public static PKIStatusInfo getInstance(Object obj) {
		if (obj == null || obj instanceof PKIStatusInfo) {
			return (PKIStatusInfo) obj;
		}
		return new PKIStatusInfo(ASN1Sequence.getInstance(obj));
	}

	public BigInteger getStatus() {
		// The INTEGER comes back as is, with no range check.
		return status.getValue();
	}

	public PKIFreeText getStatusString() {
		return statusString;
	}

	public PKIFailureInfo getFailInfo() {
		return failInfo;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(status);
		if (statusString != null) {
			v.add(statusString);
		}
		if (failInfo != null) {
			v.add(failInfo);
		}
		return new DERSequence(v);
	}
}
