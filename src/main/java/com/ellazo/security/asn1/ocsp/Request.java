package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.X509Extensions;

/** Request ::= SEQUENCE { reqCert CertID, singleRequestExtensions [0] EXPLICIT Extensions OPTIONAL } */
public class Request extends ASN1Encodable {
	private final CertID reqCert;
	private final X509Extensions singleRequestExtensions;

	/**
	 * singleRequestExtensions may be null.
	 */
	public Request(CertID reqCert, X509Extensions singleRequestExtensions) {
		this.reqCert = reqCert;
		this.singleRequestExtensions = singleRequestExtensions;
	}

	/**
	 * reqCert comes first. Any second element is taken as the [0] tag, and its inner object is
	 * read as the extensions.
	 */
	public Request(ASN1Sequence seq) {
		this.reqCert = CertID.getInstance(seq.getObjectAt(0));
		this.singleRequestExtensions = seq.size() > 1
				? X509Extensions.getInstance(((ASN1TaggedObject) seq.getObjectAt(1)).getObject()) : null;
	}

	public static Request getInstance(Object obj) {
		if (obj == null || obj instanceof Request) {
			return (Request) obj;
		}
		return new Request(ASN1Sequence.getInstance(obj));
	}

	public CertID getReqCert() {
		return reqCert;
	}

	/**
	 * Null extensions are left out, so the encoding then holds one element, as the parser expects.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(reqCert);
		if (singleRequestExtensions != null) {
			v.add(new DERTaggedObject(true, 0, singleRequestExtensions));
		}
		return new DERSequence(v);
	}
}
