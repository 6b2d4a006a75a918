package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.util.PEMUtil;

import java.io.IOException;

/**
 * PKCS#7 helpers.
 */
class P7Utillities {

	/** The issuer name and serial number that identify the certificate. */
	static IssuerAndSerialNumber getIssuerAndSerialNumber(SGCertificate cert) {
		try {
			// The issuer is parsed from its DER encoding, keeping the certificate's exact bytes; a
			// RAWCertificate gives no X509 form and throws NullPointerException.
			X509Name issuer = X509Name.getInstance(ASN1Object.fromByteArray(cert.getX509Certificate().getIssuerX500Principal().getEncoded()));
			return new IssuerAndSerialNumber(issuer, cert.getX509Certificate().getSerialNumber());
		} catch (IOException e) {
			// Only a malformed issuer encoding ends up here.
			throw new IllegalArgumentException("bad issuer name: " + e.getMessage());
		}
	}

	static String toPEM(byte[] der) {
		try {
			return PEMUtil.toPEM(der, SGPKCS7Data.P7_HEADER, SGPKCS7Data.p7_FOOTER);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
