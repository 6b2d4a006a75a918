package com.ellazo.security.asn1.pkcs;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;

import java.math.BigInteger;

/**
 * PBKDF2-params ::= SEQUENCE { salt OCTET STRING, iterationCount INTEGER, keyLength INTEGER
 * OPTIONAL, prf AlgorithmIdentifier DEFAULT hmacWithSHA1 }; a decoded one encodes back as it
 * came.
 */
public class PBKDF2Params extends ASN1Encodable {
	private final ASN1Sequence seq;

	/**
	 * At least salt and iterationCount must be there; keyLength and prf are kept only inside the
	 * stored sequence.
	 */
	public PBKDF2Params(ASN1Sequence seq) {
		if (seq.size() < 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.seq = seq;
	}

	public static PBKDF2Params getInstance(Object obj) {
		if (obj == null || obj instanceof PBKDF2Params) {
			return (PBKDF2Params) obj;
		}
		return new PBKDF2Params(ASN1Sequence.getInstance(obj));
	}

	/**
	 * Each getter decodes from the stored sequence on every call.
	 */
	public byte[] getSalt() {
		return ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
	}

	public BigInteger getIterationCount() {
		return DERInteger.getInstance(seq.getObjectAt(1)).getValue();
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
