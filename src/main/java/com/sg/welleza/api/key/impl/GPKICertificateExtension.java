package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.key.SGCertificateExtension;

import java.security.cert.X509Certificate;

/**
 * Extensions of an GPKI certificate.
 */
public class GPKICertificateExtension extends SGCertificateExtension {

	/**
	 * Adds nothing to the base class; the type alone marks GPKI.
	 */
	public GPKICertificateExtension(X509Certificate x509Cert) {
		super(x509Cert);
	}
}
