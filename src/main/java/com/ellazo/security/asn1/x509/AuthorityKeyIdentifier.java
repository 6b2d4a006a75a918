package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

import java.math.BigInteger;

/**
 * AuthorityKeyIdentifier ::= SEQUENCE { keyIdentifier [0] IMPLICIT OCTET STRING OPTIONAL,
 * authorityCertIssuer [1] IMPLICIT GeneralNames OPTIONAL, authorityCertSerialNumber [2] IMPLICIT
 * INTEGER OPTIONAL }
 */
public class AuthorityKeyIdentifier extends ASN1Encodable {
	private ASN1OctetString keyIdentifier;
	private ASN1Sequence certIssuer;
	private DERInteger certSerialNumber;

	/**
	 * Every element must be a tagged object. Tags 0, 1 and 2 fill the matching field, a repeated
	 * tag overwrites the earlier value, and any other tag throws IllegalArgumentException.
	 */
	public AuthorityKeyIdentifier(ASN1Sequence seq) {
		for (int i = 0; i < seq.size(); i++) {
			ASN1TaggedObject o = ASN1TaggedObject.getInstance(seq.getObjectAt(i));
			switch (o.getTagNo()) {
			case 0:
				keyIdentifier = ASN1OctetString.getInstance(o, false);
				break;
			case 1:
				certIssuer = ASN1Sequence.getInstance(o, false);
				break;
			case 2:
				// The implicit INTEGER's content octets are read as big-endian two's complement;
				// for example, 01 00 gives 256. Empty content makes BigInteger throw
				// NumberFormatException.
				certSerialNumber = new DERInteger(new BigInteger(ASN1OctetString.getInstance(o, false).getOctets()));
				break;
			default:
				throw new IllegalArgumentException("illegal tag " + o.getTagNo());
			}
		}
	}

	/**
	 * null and existing instances come back as they are; anything else is read as a SEQUENCE.
	 */
	public static AuthorityKeyIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof AuthorityKeyIdentifier) {
			return (AuthorityKeyIdentifier) obj;
		}
		return new AuthorityKeyIdentifier(ASN1Sequence.getInstance(obj));
	}

	/** The key identifier, or null. */
	public byte[] getKeyIdentifier() {
		return keyIdentifier == null ? null : keyIdentifier.getOctets();
	}

	/** The issuer's GeneralNames, or null. */
	public ASN1Sequence getAuthorityCertIssuer() {
		return certIssuer;
	}

	public BigInteger getAuthorityCertSerialNumber() {
		return certSerialNumber == null ? null : certSerialNumber.getValue();
	}

	/**
	 * Fields are written in tag order 0, 1, 2, and null fields are left out. Implicit tagging
	 * replaces each value's own tag.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (keyIdentifier != null) {
			v.add(new DERTaggedObject(false, 0, keyIdentifier));
		}
		if (certIssuer != null) {
			v.add(new DERTaggedObject(false, 1, certIssuer));
		}
		if (certSerialNumber != null) {
			v.add(new DERTaggedObject(false, 2, certSerialNumber));
		}
		return new DERSequence(v);
	}
}
