package com.sg.welleza.api.asn1.x509;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.x509.PolicyInformation;
import com.sg.welleza.common.util.TimeUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * A certificate file read for listing: its subject, expiry and policy identifiers.
 */
public class SimpleCertificate {
	private final X509Certificate cert;

	public SimpleCertificate(String path) throws IOException {
		// The stream is closed in finally even when parsing fails. Certificate errors surface as
		// IOException.
		InputStream in = new FileInputStream(path);
		try {
			cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		} catch (CertificateException e) {
			throw new IOException(e.getMessage(), e);
		} finally {
			in.close();
		}
	}

	/** The expiry, as "yyyy-MM-dd HH:mm:ss". */
	public String getEndDateString() {
		return TimeUtil.getTime(cert.getNotAfter());
	}

	/** The policy identifiers of the CertificatePolicies extension, or null without one. */
	public String[] getPolicyIdentifiers() {
		// getExtensionValue returns the extension value wrapped in one more OCTET STRING. That
		// wrapper is unwrapped first, then the PolicyInformation SEQUENCE is read.
		byte[] ext = cert.getExtensionValue("2.5.29.32");
		if (ext == null) return null;
		try {
			ASN1Sequence policies = ASN1Sequence.getInstance(ASN1Object.fromByteArray(DEROctetString.getInstance(ASN1Object.fromByteArray(ext)).getOctets()));
			String[] oids = new String[policies.size()];
			for (int i = 0; i < oids.length; i++) {
				// Order follows the extension. Qualifiers are dropped.
				oids[i] = PolicyInformation.getInstance(policies.getObjectAt(i)).getPolicyIdentifier().getId();
			}
			return oids;
		} catch (IOException e) {
			// A malformed extension is reported like an absent one, as null.
			return null;
		}
	}

	public String getSubjectDN() {
		// getName gives the RFC 2253 form, most specific RDN first.
		return cert.getSubjectX500Principal().getName();
	}
}
