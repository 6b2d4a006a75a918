package com.ellazo.security.asn1.vid;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/** VID ::= SEQUENCE { hashAlg AlgorithmIdentifier, virtualID OCTET STRING } */
public class VID extends ASN1Encodable {
	private final AlgorithmIdentifier hashAlg;
	private final ASN1OctetString virtualID;

	/**
	 * Exactly two elements, hashAlg then virtualID; other counts throw. This constructor is
	 * private, so a VID only comes from getInstance.
	 */
	private VID(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.hashAlg = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		this.virtualID = ASN1OctetString.getInstance(seq.getObjectAt(1));
	}

	public static VID getInstance(Object obj) {
		if (obj == null || obj instanceof VID) {
			return (VID) obj;
		}
		return new VID(ASN1Sequence.getInstance(obj));
	}

	public AlgorithmIdentifier getHashAlg() {
		return hashAlg;
	}

	public ASN1OctetString getVirtualID() {
		return virtualID;
	}

	/**
	 * Same order as parsed, so a decoded VID re-encodes with matching elements.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(hashAlg);
		v.add(virtualID);
		return new DERSequence(v);
	}
}
