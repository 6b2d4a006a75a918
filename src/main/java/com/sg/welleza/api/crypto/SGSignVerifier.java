package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.crypto.impl.GPKISignVerifier;
import com.sg.welleza.api.crypto.impl.JCEWrapperSignVerifier;
import com.sg.welleza.api.crypto.impl.NPKISignVerifier;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.GPKICertificate;
import com.sg.welleza.api.key.impl.RAWCertificate;

import java.security.PublicKey;

/**
 * Verifies a signature with a certificate or public key, through the SignVerifierSPI that fits the
 * certificate's kind.
 */
public class SGSignVerifier {
	protected String algorithm;
	private SignVerifierSPI spi;

	public SGSignVerifier() {
		// Without a CryptoConfig the algorithm stays null and is handed to the verifier as null.
		if (CryptoConfig.getInstance() != null)
			this.algorithm = CryptoConfig.getInstance().getCryptoInfo().getSignatureAlg().getName();
	}

	public SGSignVerifier(String algorithm) {
		this.algorithm = algorithm;
	}

	public void init(SGCertificate cert) throws SGCryptoException, SGException {
		// This check runs before any verifier is made, so an earlier verifier stays in place.
		if (cert == null) throw new SGCryptoException("sg.verifier.noCertificate");

		// The first matching kind wins. Any other certificate, NPKI or not, goes to
		// NPKISignVerifier.
		if (cert instanceof RAWCertificate)			spi = new JCEWrapperSignVerifier(this.algorithm);
		else if (cert instanceof GPKICertificate)	spi = new GPKISignVerifier(this.algorithm);
		else										spi = new NPKISignVerifier(this.algorithm);
		// Each init makes a new verifier, so data given before it is dropped.
		spi.engineInit(cert);
	}

	public void init(PublicKey key) throws SGCryptoException, SGException {
		// A bare public key always goes to the JCE wrapper, whatever its source.
		spi = new JCEWrapperSignVerifier(this.algorithm);
		spi.engineInit(key);
	}

	/**
	 * reset, update and verify need an init first, because the verifier is only made there.
	 */
	public void reset() {
		spi.engineReset();
	}

	public void update(byte[] data) throws SGCryptoException, SGException {
		spi.engineUpdate(data);
	}

	public void update(byte[] data, int offset, int len) throws SGCryptoException, SGException {
		spi.engineUpdate(data, offset, len);
	}

	public boolean verify(byte[] signature) throws SGCryptoException, SGException {
		return spi.engineVerify(signature);
	}
}
