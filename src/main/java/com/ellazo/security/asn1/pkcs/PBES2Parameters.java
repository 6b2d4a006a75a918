package com.ellazo.security.asn1.pkcs;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/** PBES2-params ::= SEQUENCE { keyDerivationFunc AlgorithmIdentifier, encryptionScheme AlgorithmIdentifier } */
public class PBES2Parameters extends ASN1Encodable {
	private final AlgorithmIdentifier func;
	private final AlgorithmIdentifier scheme;

	/**
	 * Exactly two elements, key derivation function first, then encryption scheme; other counts
	 * throw IllegalArgumentException.
	 */
	public PBES2Parameters(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.func = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		this.scheme = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
	}

	public AlgorithmIdentifier getKeyDerivationFunc() {
		return func;
	}

	public AlgorithmIdentifier getEncryptionScheme() {
		return scheme;
	}

	/**
	 * Writes both identifiers in the order the constructor reads them.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(func);
		v.add(scheme);
		return new DERSequence(v);
	}
}
