package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * BasicOCSPResponse ::= SEQUENCE { tbsResponseData ResponseData, signatureAlgorithm
 * AlgorithmIdentifier, signature BIT STRING, certs [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
 */
public class BasicOCSPResponse extends ASN1Encodable {
	private final ResponseData tbsResponseData;
	private final AlgorithmIdentifier signatureAlgorithm;
	private final DERBitString signature;
	private final ASN1Sequence certs;

	/**
	 * Fields are read by fixed position. Only certs is optional, and it is present exactly when
	 * the sequence has more than three elements.
	 */
	public BasicOCSPResponse(ASN1Sequence seq) {
		this.tbsResponseData = new ResponseData(ASN1Sequence.getInstance(seq.getObjectAt(0)));
		this.signatureAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
		this.signature = DERBitString.getInstance(seq.getObjectAt(2));
		// certs uses an explicit [0] tag (true), so the tagged object's content is the SEQUENCE OF
		// Certificate.
		this.certs = seq.size() > 3 ? ASN1Sequence.getInstance((ASN1TaggedObject) seq.getObjectAt(3), true) : null;
	}

	public static BasicOCSPResponse getInstance(Object obj) {
		if (obj == null || obj instanceof BasicOCSPResponse) {
			return (BasicOCSPResponse) obj;
		}
		return new BasicOCSPResponse(ASN1Sequence.getInstance(obj));
	}

	public ResponseData getTbsResponseData() {
		return tbsResponseData;
	}

	public AlgorithmIdentifier getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	public DERBitString getSignature() {
		return signature;
	}

	public ASN1Sequence getCerts() {
		return certs;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbsResponseData);
		v.add(signatureAlgorithm);
		v.add(signature);
		if (certs != null) {
			// Explicit tagging here matches the parser. An implicit tag would produce an encoding
			// that the constructor reads back incorrectly.
			v.add(new DERTaggedObject(true, 0, certs));
		}
		return new DERSequence(v);
	}
}
