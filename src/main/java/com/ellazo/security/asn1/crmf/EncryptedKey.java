package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;

/** EncryptedKey ::= CHOICE { encryptedValue EncryptedValue, envelopedData [0] EnvelopedData } */
public class EncryptedKey extends ASN1Encodable {
	/**
	 * Only the untagged encryptedValue alternative is supported, so the encoding is
	 * EncryptedValue's own, with no tag.
	 */
	private final EncryptedValue encryptedValue;

	public EncryptedKey(EncryptedValue encryptedValue) {
		this.encryptedValue = encryptedValue;
	}

	public ASN1Object toASN1Object() {
		return encryptedValue.toASN1Object();
	}
}
