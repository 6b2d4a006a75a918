package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.crmf.EncryptedValue;

/**
 * CertifiedKeyPair ::= SEQUENCE { certOrEncCert CertOrEncCert, privateKey [0] EncryptedValue
 * OPTIONAL, publicationInfo [1] PKIPublicationInfo OPTIONAL }
 */
public class CertifiedKeyPair extends ASN1Encodable {
	private final ASN1Sequence seq;
	private final CertOrEncCert certOrEncCert;
	private EncryptedValue privateKey;

	public CertifiedKeyPair(ASN1Sequence seq) {
		this.seq = seq;
		// certOrEncCert must come first and be tagged, else this cast throws.
		this.certOrEncCert = new CertOrEncCert((ASN1TaggedObject) seq.getObjectAt(0));
		// Every later element must be tagged; only [0] is kept, as the private key, and [1] is
		// skipped. A repeated [0] replaces the earlier one.
		for (int i = 1; i < seq.size(); i++) {
			ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i);
			if (t.getTagNo() == 0) {
				privateKey = EncryptedValue.getInstance(t.getObject());
			}
		}
	}

	public static CertifiedKeyPair getInstance(Object obj) {
		if (obj == null || obj instanceof CertifiedKeyPair) {
			return (CertifiedKeyPair) obj;
		}
		return new CertifiedKeyPair(ASN1Sequence.getInstance(obj));
	}

	public CertOrEncCert getCertOrEncCert() {
		return certOrEncCert;
	}

	/** The encrypted private key, or null. */
	public EncryptedValue getPrivateKey() {
		return privateKey;
	}

	public ASN1Object toASN1Object() {
		return seq;
	}
}
