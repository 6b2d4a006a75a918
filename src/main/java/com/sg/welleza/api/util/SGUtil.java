package com.sg.welleza.api.util;

import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.common.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * DER/PEM helpers for keys and certificates.
 */
public class SGUtil {

	/** Parses DER certificate bytes. */
	public static X509Certificate getAsn1Decode(byte[] der) throws SGException {
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
		} catch (Exception e) {
			throw new SGException(e);
		}
	}

	/** DER starts with a SEQUENCE tag; PEM with text. */
	public static boolean isDerKey(byte[] key) {
		// Only the first byte is tested: 0x30 is the DER SEQUENCE tag, and PEM starting with
		// dashes never matches.
		return key != null && key.length > 0 && key[0] == 0x30;
	}

	/** The Base64 body between the "-----BEGIN" and "-----END" lines, decoded. */
	public static byte[] pemToDerKey(byte[] pem) {
		// Decoded with the platform charset.
		String text = new String(pem);
		int begin = text.indexOf("-----BEGIN");
		// The first END marker is used, so only one PEM block is read.
		int end = text.indexOf("-----END");
		if (begin == -1 || end == -1) throw new IllegalArgumentException("not a PEM key");
		String body = text.substring(text.indexOf('\n', begin) + 1, end);
		// All whitespace, CR included, is removed before decoding.
		return Base64.decode(body.replaceAll("\\s", ""));
	}
}
