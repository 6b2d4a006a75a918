package com.ellazo.security.asn1.vid;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERPrintableString;
import com.ellazo.security.asn1.DERSequence;

/** HashContent ::= SEQUENCE { idn PrintableString, randomNum BIT STRING }: what a VID hashes. */
public class HashContent extends ASN1Encodable {
	private final DERPrintableString idn;
	private final DERBitString randomNum;

	public HashContent(DERPrintableString idn, DERBitString randomNum) {
		this.idn = idn;
		this.randomNum = randomNum;
	}

	/**
	 * idn, then randomNum; this order fixes the DER bytes, and thus any hash taken over them.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(idn);
		v.add(randomNum);
		return new DERSequence(v);
	}
}
