package com.ellazo.security.asn1.ocsp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** ResponseBytes ::= SEQUENCE { responseType OBJECT IDENTIFIER, response OCTET STRING } */
public class ResponseBytes extends ASN1Encodable {
	private final DERObjectIdentifier responseType;
	private final ASN1OctetString response;

	/**
	 * Exactly type and response are required; any other count throws IllegalArgumentException.
	 */
	public ResponseBytes(ASN1Sequence seq) {
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.responseType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		this.response = ASN1OctetString.getInstance(seq.getObjectAt(1));
	}

	public DERObjectIdentifier getResponseType() {
		return responseType;
	}

	public ASN1OctetString getResponse() {
		return response;
	}

	/**
	 * Type first, then the OCTET STRING, whose content is read according to that type.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(responseType);
		v.add(response);
		return new DERSequence(v);
	}
}
