package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;

/** POPOSigningKeyInput ::= SEQUENCE { authInfo CHOICE { sender [0] GeneralName, publicKeyMAC PKMACValue }, publicKey SubjectPublicKeyInfo } */
public class POPOSigningKeyInput extends ASN1Encodable {
	/**
	 * Keeps the parsed sequence whole. The authInfo choice and the public key are not split out,
	 * so re-encoding returns the input unchanged.
	 */
	private final ASN1Sequence seq;

	private POPOSigningKeyInput(ASN1Sequence seq) {
		this.seq = seq;
	}

	public static POPOSigningKeyInput getInstance(Object obj) {
		if (obj == null || obj instanceof POPOSigningKeyInput) {
			return (POPOSigningKeyInput) obj;
		}
		return new POPOSigningKeyInput(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
