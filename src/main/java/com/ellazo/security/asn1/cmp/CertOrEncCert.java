package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.crmf.EncryptedValue;

/** CertOrEncCert ::= CHOICE { certificate [0] CMPCertificate, encryptedCert [1] EncryptedValue } */
public class CertOrEncCert extends ASN1Encodable {
	private CMPCertificate certificate;
	private EncryptedValue encryptedCert;

	public CertOrEncCert(ASN1TaggedObject tagged) {
		// The tag number picks the alternative; getObject gives the value under the explicit tag.
		if (tagged.getTagNo() == 0) {
			certificate = new CMPCertificate(ASN1Sequence.getInstance(tagged.getObject()));
		} else if (tagged.getTagNo() == 1) {
			encryptedCert = EncryptedValue.getInstance(tagged.getObject());
		} else {
			// Tags other than 0 and 1 are rejected, so exactly one field is set.
			throw new IllegalArgumentException("unknown tag: " + tagged.getTagNo());
		}
	}

	/** The certificate, or null when it comes encrypted. */
	public CMPCertificate getCertificate() {
		// Null when the certificate came as tag 1.
		return certificate;
	}

	public EncryptedValue getEncryptedCert() {
		return encryptedCert;
	}

	public ASN1Object toASN1Object() {
		// Re-tagged explicitly with the number it came under.
		return certificate != null ? new DERTaggedObject(true, 0, certificate) : new DERTaggedObject(true, 1, encryptedCert);
	}
}
