package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * CertID ::= SEQUENCE { hashAlgorithm AlgorithmIdentifier, issuerNameHash OCTET STRING,
 * issuerKeyHash OCTET STRING, serialNumber INTEGER }
 */
public class CertID extends ASN1Encodable {
	private final AlgorithmIdentifier hashAlgorithm;
	private final ASN1OctetString issuerNameHash;
	private final ASN1OctetString issuerKeyHash;
	private final DERInteger serialNumber;

	public CertID(AlgorithmIdentifier hashAlgorithm, ASN1OctetString issuerNameHash, ASN1OctetString issuerKeyHash,
			DERInteger serialNumber) {
		this.hashAlgorithm = hashAlgorithm;
		this.issuerNameHash = issuerNameHash;
		this.issuerKeyHash = issuerKeyHash;
		this.serialNumber = serialNumber;
	}

	/**
	 * Decodes exactly four elements in schema order; any other count throws
	 * IllegalArgumentException, so no field is ever left unset.
	 */
	public CertID(ASN1Sequence seq) {
		if (seq.size() != 4) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.hashAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		this.issuerNameHash = ASN1OctetString.getInstance(seq.getObjectAt(1));
		this.issuerKeyHash = ASN1OctetString.getInstance(seq.getObjectAt(2));
		this.serialNumber = DERInteger.getInstance(seq.getObjectAt(3));
	}

	/**
	 * Null gives null and a CertID is returned as is; anything else is read as a sequence and
	 * parsed.
	 */
	public static CertID getInstance(Object obj) {
		if (obj == null || obj instanceof CertID) {
			return (CertID) obj;
		}
		return new CertID(ASN1Sequence.getInstance(obj));
	}

	public DERInteger getSerialNumber() {
		return serialNumber;
	}

	/**
	 * The fields go out in schema order; reordering them would give a different encoding of the
	 * same certificate ID.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(hashAlgorithm);
		v.add(issuerNameHash);
		v.add(issuerKeyHash);
		v.add(serialNumber);
		return new DERSequence(v);
	}
}
