package com.ellazo.security.asn1.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.crmf.CertTemplate;
import com.ellazo.security.asn1.x509.ReasonFlags;
import com.ellazo.security.asn1.x509.X509Extensions;

/**
 * RevDetails ::= SEQUENCE { certDetails CertTemplate, revocationReason ReasonFlags OPTIONAL,
 * crlEntryDetails Extensions OPTIONAL } (RFC 2510).
 */
public class RevDetails extends ASN1Encodable {
	/**
	 * This class only builds: there is no decoding constructor and no getter.
	 */
	private final CertTemplate certDetails;
	private final ReasonFlags revocationReason;
	private final X509Extensions crlEntryDetails;

	/**
	 * certDetails is always added. The two optional fields are left out when null, and the rest
	 * keep the ASN.1 order.
	 */
	public RevDetails(CertTemplate certDetails, ReasonFlags revocationReason, X509Extensions crlEntryDetails) {
		this.certDetails = certDetails;
		this.revocationReason = revocationReason;
		this.crlEntryDetails = crlEntryDetails;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(certDetails);
		if (revocationReason != null) {
			v.add(revocationReason);
		}
		if (crlEntryDetails != null) {
			v.add(crlEntryDetails);
		}
		return new DERSequence(v);
	}
}
