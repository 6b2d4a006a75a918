package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** POPOSigningKey ::= SEQUENCE { poposkInput [0] POPOSigningKeyInput OPTIONAL, algorithmIdentifier AlgorithmIdentifier, signature BIT STRING } */
public class POPOSigningKey extends ASN1Encodable {
	/**
	 * Keeps the parsed sequence whole. poposkInput, the algorithm and the signature are not split
	 * out or checked.
	 */
	private final ASN1Sequence seq;

	private POPOSigningKey(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static POPOSigningKey getInstance(Object obj) {
		if (obj == null || obj instanceof POPOSigningKey) {
			return (POPOSigningKey) obj;
		}
		return new POPOSigningKey(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
