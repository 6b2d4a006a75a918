package com.sg.welleza.api.key;

import com.ellazo.km.KMCertificateFactory;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.impl.CertificateFactoryFacade;
import com.sg.welleza.api.key.impl.GPKICertificateFactory;
import com.sg.welleza.api.key.impl.NPKICertificateFactory;

import java.io.File;
import java.io.IOException;

/**
 * Builds certificates: of the named type ("NPKI" or "GPKI"), or of the type the certificate itself
 * shows when no type is named.
 */
public class SGCertificateFactory {
	private final CertificateFactorySPI spi;

	private SGCertificateFactory(CertificateFactorySPI spi) {
		this.spi = spi;
	}

	public static SGCertificateFactory getInstance() {
		// The facade chooses NPKI or GPKI from the certificate itself.
		return new SGCertificateFactory(new CertificateFactoryFacade());
	}

	public static SGCertificateFactory getInstance(String type) {
		// The names are the SGKeyFactory constants, matched exactly: "npki" or null throws.
		if (SGKeyFactory.NPKI.equals(type)) {
			return new SGCertificateFactory(new NPKICertificateFactory());
		} else if (SGKeyFactory.GPKI.equals(type)) {
			return new SGCertificateFactory(new GPKICertificateFactory());
		}
		throw new IllegalArgumentException("unknown certificate type " + type);
	}

	public SGCertificate generateCertificate(byte[] derOrPem) throws SGCryptoException {
		return spi.engineGenerateCertificate(derOrPem);
	}

	public SGCertificate generateCertificate(File file) throws SGCryptoException {
		try {
			return generateCertificate(SGFile.readBytes(file.getPath()));
		} catch (IOException e) {
			// The IOException is wrapped, so callers handle only SGCryptoException.
			throw new SGCryptoException(e);
		}
	}

	/** The certificate of the given use under the alias in the key-management store. */
	public SGCertificate generateCertificate(String alias, int useType) throws SGCryptoException {
		// A missing certificate becomes an exception, so this method never returns null.
		SGCertificate cert = KMCertificateFactory.getInstance().getCertificate(alias, useType);
		if (cert == null) throw new SGCryptoException("sg.keystore.noCertificate");
		return cert;
	}
}
