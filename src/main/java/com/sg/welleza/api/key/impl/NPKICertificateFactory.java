package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.CertificateFactorySPI;
import com.sg.welleza.api.key.SGCertificate;

/**
 * Builds NPKI certificates.
 */
public class NPKICertificateFactory implements CertificateFactorySPI {

	/**
	 * Certificate parse failures are rewrapped, so callers of the SPI see only SGCryptoException.
	 */
	@Override
	public SGCertificate engineGenerateCertificate(byte[] der) throws SGCryptoException {
		try {
			return new NPKICertificate(der);
		} catch (SGCertificateException e) {
			throw new SGCryptoException(e);
		}
	}
}
