package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.security.asn1.x509.X509Name;

/**
 * CertTemplate ::= SEQUENCE { version [0], serialNumber [1], signingAlg [2], issuer [3] Name,
 * validity [4], subject [5] Name, publicKey [6], issuerUID [7], subjectUID [8], extensions [9] },
 * all OPTIONAL and implicit, but the Names, which are CHOICEs and so explicit.
 */
public class CertTemplate extends ASN1Encodable {
	/**
	 * The array index is the context tag number. For example, a template with only subject and
	 * publicKey set encodes as [5] explicit then [6] implicit.
	 */
	private final DEREncodable[] fields = new DEREncodable[10];

	public CertTemplate() {
	}

	public void setVersion(DERInteger version) {
		fields[0] = version;
	}

	public void setSerialNumber(DERInteger serialNumber) {
		fields[1] = serialNumber;
	}

	public void setSigningAlg(AlgorithmIdentifier signingAlg) {
		fields[2] = signingAlg;
	}

	public void setIssuer(X509Name issuer) {
		fields[3] = issuer;
	}

	public void setValidity(OptionalValidity validity) {
		fields[4] = validity;
	}

	public void setSubject(X509Name subject) {
		fields[5] = subject;
	}

	public void setPublicKey(SubjectPublicKeyInfo publicKey) {
		fields[6] = publicKey;
	}

	public void setIssuerUID(DERBitString issuerUID) {
		fields[7] = issuerUID;
	}

	public void setSubjectUID(DERBitString subjectUID) {
		fields[8] = subjectUID;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// Ascending index order gives the ascending tag order that the SEQUENCE requires. Slots
		// left null are skipped.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null) {
				// Tags 3 and 5 hold Names, which are CHOICEs and must keep their own tag, so only
				// these two are explicit.
				v.add(new DERTaggedObject(i == 3 || i == 5, i, fields[i]));
			}
		}
		return new DERSequence(v);
	}
}
