package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCryptoException;

/**
 * Builds a certificate of one type from its DER (or PEM) bytes.
 */
public interface CertificateFactorySPI {

	/**
	 * The same array may hold DER or PEM; telling them apart is left to the implementation.
	 */
	SGCertificate engineGenerateCertificate(byte[] derOrPem) throws SGCryptoException;
}
