package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERNull;

/** PKIConfirmContent ::= NULL */
public class PKIConfirmContent extends ASN1Encodable {

	/**
	 * A new NULL on each call; the class holds no state.
	 */
	public ASN1Object toASN1Object() {
		return new DERNull();
	}
}
