package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * PKIHeader ::= SEQUENCE { pvno INTEGER, sender GeneralName, recipient GeneralName, messageTime
 * [0], protectionAlg [1], senderKID [2], recipKID [3], transactionID [4], senderNonce [5] OCTET
 * STRING, recipNonce [6] OCTET STRING, freeText [7], generalInfo [8] } (the optional fields
 * explicitly tagged); a decoded one encodes back as it came.
 */
public class PKIHeader extends ASN1Encodable {
	private final ASN1Sequence seq;
	private final ASN1TaggedObject[] optional = new ASN1TaggedObject[9];

	public PKIHeader(ASN1Sequence seq) {
		this.seq = seq;
		// Skips pvno, sender and recipient. Every later element must be tagged, and its tag number
		// picks its slot, so input order does not matter.
		for (int i = 3; i < seq.size(); i++) {
			ASN1TaggedObject t = ASN1TaggedObject.getInstance(seq.getObjectAt(i));
			// Tags above 8 are ignored, and a repeated tag keeps the last one.
			if (t.getTagNo() < optional.length) {
				optional[t.getTagNo()] = t;
			}
		}
	}

	public static PKIHeader getInstance(Object obj) {
		if (obj == null || obj instanceof PKIHeader) {
			return (PKIHeader) obj;
		}
		return new PKIHeader(ASN1Sequence.getInstance(obj));
	}

	private ASN1OctetString octets(int tag) {
		// Null when the field is absent; the tagged content is read as explicit.
		return optional[tag] == null ? null : ASN1OctetString.getInstance(optional[tag].getObject());
	}

	/** The protection algorithm, or null. */
	public AlgorithmIdentifier getProtectionAlg() {
		return optional[1] == null ? null : AlgorithmIdentifier.getInstance(optional[1].getObject());
	}

	public ASN1OctetString getTransactionID() {
		return octets(4);
	}

	public ASN1OctetString getSenderNonce() {
		return octets(5);
	}

	public ASN1OctetString getRecipNonce() {
		return octets(6);
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
