package com.ellazo.security.provider;

import com.ellazo.security.util.StreamParsingException;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** Reads X.509 certificates (DER or PEM) one at a time from a stream. */
public class X509CertParser {
	private InputStream in;

	/**
	 * Later reads take certificates from this stream; nothing is read here.
	 */
	public void engineInit(InputStream in) {
		this.in = in;
	}

	/** The next certificate, as an X509CertificateObject. */
	public Object engineRead() throws StreamParsingException {
		try {
			// Each call consumes one certificate from the stream and makes a fresh platform
			// factory.
			return new X509CertificateObject(
					(X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in));
		} catch (CertificateException e) {
			// Any platform parse failure becomes a StreamParsingException with the same message
			// and cause.
			throw new StreamParsingException(e.getMessage(), e);
		}
	}
}
