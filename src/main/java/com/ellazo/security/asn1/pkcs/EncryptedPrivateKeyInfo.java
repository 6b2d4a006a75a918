package com.ellazo.security.asn1.pkcs;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/** EncryptedPrivateKeyInfo ::= SEQUENCE { encryptionAlgorithm AlgorithmIdentifier, encryptedData OCTET STRING } */
public class EncryptedPrivateKeyInfo extends ASN1Encodable {
	private final AlgorithmIdentifier algId;
	private final ASN1OctetString data;

	/**
	 * encoding holds the already encrypted key bytes, wrapped here as the OCTET STRING.
	 */
	public EncryptedPrivateKeyInfo(AlgorithmIdentifier algId, byte[] encoding) {
		this.algId = algId;
		this.data = new DEROctetString(encoding);
	}

	/**
	 * Exactly the algorithm and the data are required; any other count throws
	 * IllegalArgumentException.
	 */
	public EncryptedPrivateKeyInfo(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.algId = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		this.data = ASN1OctetString.getInstance(seq.getObjectAt(1));
	}

	public static EncryptedPrivateKeyInfo getInstance(Object obj) {
		if (obj == null || obj instanceof EncryptedPrivateKeyInfo) {
			return (EncryptedPrivateKeyInfo) obj;
		}
		return new EncryptedPrivateKeyInfo(ASN1Sequence.getInstance(obj));
	}

	public AlgorithmIdentifier getEncryptionAlgorithm() {
		return algId;
	}

	public byte[] getEncryptedData() {
		return data.getOctets();
	}

	/**
	 * Same order as the parser reads, algorithm first.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(algId);
		v.add(data);
		return new DERSequence(v);
	}
}
