package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1TaggedObject;

/**
 * ProofOfPossession ::= CHOICE { raVerified [0] NULL, signature [1] POPOSigningKey,
 * keyEncipherment [2] POPOPrivKey, keyAgreement [3] POPOPrivKey }
 */
public class ProofOfPossession extends ASN1Encodable {
	/**
	 * The whole tagged object is kept. Its tag number selects the alternative, 0 to 3, and the
	 * content is not interpreted.
	 */
	private final ASN1TaggedObject choice;

	private ProofOfPossession(ASN1TaggedObject choice) {
		this.choice = choice;
	}

	public static ProofOfPossession getInstance(Object obj) {
		if (obj == null || obj instanceof ProofOfPossession) {
			return (ProofOfPossession) obj;
		}
		return new ProofOfPossession(ASN1TaggedObject.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		return choice;
	}
}
