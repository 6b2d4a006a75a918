package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;

import java.io.IOException;

/** SubjectPublicKeyInfo ::= SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING } */
public class SubjectPublicKeyInfo extends ASN1Encodable {
	private final AlgorithmIdentifier algId;
	private final DERBitString keyData;

	/**
	 * Needs exactly two elements with the algorithm first; any other count throws
	 * IllegalArgumentException.
	 */
	public SubjectPublicKeyInfo(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.algId = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		this.keyData = DERBitString.getInstance(seq.getObjectAt(1));
	}

	/**
	 * null and existing instances come back unchanged; anything else is read as a SEQUENCE.
	 */
	public static SubjectPublicKeyInfo getInstance(Object obj) {
		if (obj == null || obj instanceof SubjectPublicKeyInfo) {
			return (SubjectPublicKeyInfo) obj;
		}
		return new SubjectPublicKeyInfo(ASN1Sequence.getInstance(obj));
	}

	public AlgorithmIdentifier getAlgorithmId() {
		return algId;
	}

	/** The key: the DER object that the BIT STRING holds. */
	public ASN1Object getPublicKey() throws IOException {
		// Parses the BIT STRING's bytes as DER and throws IOException when they do not parse.
		return ASN1Object.fromByteArray(keyData.getBytes());
	}

	/**
	 * This is the raw BIT STRING that SubjectKeyIdentifier hashes.
	 */
	public DERBitString getPublicKeyData() {
		return keyData;
	}

	/**
	 * The algorithm must come before the key, matching the SEQUENCE definition.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(algId);
		v.add(keyData);
		return new DERSequence(v);
	}
}
