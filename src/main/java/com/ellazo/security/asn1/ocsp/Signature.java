package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * Signature ::= SEQUENCE { signatureAlgorithm AlgorithmIdentifier, signature BIT STRING, certs
 * [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
 */
public class Signature extends ASN1Encodable {
	private final AlgorithmIdentifier signatureAlgorithm;
	private final DERBitString signature;
	private final ASN1Sequence certs;

	/**
	 * certs may be null.
	 */
	public Signature(AlgorithmIdentifier signatureAlgorithm, DERBitString signature, ASN1Sequence certs) {
		this.signatureAlgorithm = signatureAlgorithm;
		this.signature = signature;
		this.certs = certs;
	}

	/**
	 * Order is algorithm, then signature bits, then certs. Non-null certs go under explicit [0];
	 * null omits them.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(signatureAlgorithm);
		v.add(signature);
		if (certs != null) {
			v.add(new DERTaggedObject(true, 0, certs));
		}
		return new DERSequence(v);
	}
}
