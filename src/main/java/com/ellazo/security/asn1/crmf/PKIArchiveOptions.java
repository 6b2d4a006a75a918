package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * PKIArchiveOptions ::= CHOICE { encryptedPrivKey [0] EncryptedKey, keyGenParameters [1],
 * archiveRemGenPrivKey [2] }; EncryptedKey being a CHOICE, its tag is explicit.
 */
public class PKIArchiveOptions extends ASN1Encodable {
	private final EncryptedKey encryptedPrivKey;

	public PKIArchiveOptions(EncryptedKey encryptedPrivKey) {
		this.encryptedPrivKey = encryptedPrivKey;
	}

	public ASN1Object toASN1Object() {
		// Only encryptedPrivKey is built. The explicit [0] keeps EncryptedKey's CHOICE tag intact.
		return new DERTaggedObject(true, 0, encryptedPrivKey);
	}
}
