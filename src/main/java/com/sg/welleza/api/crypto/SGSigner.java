package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.crypto.impl.GPKISigner;
import com.sg.welleza.api.crypto.impl.JCEWrapperSigner;
import com.sg.welleza.api.crypto.impl.KMSignerWrapper;
import com.sg.welleza.api.crypto.impl.NPKISigner;
import com.sg.welleza.api.crypto.impl.RAWSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.GPKIPrivateKey;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.sg.welleza.api.key.impl.KMPrivateKeyWrapper;
import com.sg.welleza.api.key.impl.RAWPrivateKey;

/**
 * Signs data with a private key, through the SignerSPI that fits the key's kind. The algorithm is
 * a name such as "SHA256withRSA"; without one, the configured signature algorithm is used.
 */
public class SGSigner {
	protected String algorithm;
	private SignerSPI spi;

	public SGSigner() {
		// Without a CryptoConfig the algorithm stays null and is handed to the signer as null.
		if (CryptoConfig.getInstance() != null)
			this.algorithm = CryptoConfig.getInstance().getCryptoInfo().getSignatureAlg().getName();
	}

	public SGSigner(String algorithm) {
		this.algorithm = algorithm;
	}

	private void initSpi(SGPrivateKey key) throws SGCryptoException {
		// This throws before spi is replaced, so a failed init leaves the earlier signer in place.
		if (key == null) throw new SGCryptoException("sg.signer.noKey");

		// The first matching kind wins; a key of none of the four listed kinds goes to NPKISigner.
		if (key instanceof JCEWrapperPrivateKey)		spi = new JCEWrapperSigner(this.algorithm);
		else if (key instanceof RAWPrivateKey)			spi = new RAWSigner(this.algorithm);
		else if (key instanceof KMPrivateKeyWrapper)	spi = new KMSignerWrapper(this.algorithm);
		else if (key instanceof GPKIPrivateKey)			spi = new GPKISigner(this.algorithm);
		else											spi = new NPKISigner(this.algorithm);
	}

	/** Drops the data given so far. */
	public void doFinal() {
		this.spi.engineDoFinal();
	}

	public void init(SGPrivateKey key) throws SGCryptoException {
		// The signer is chosen from the key before it is initialised with that key. Each init
		// starts a new signer.
		this.initSpi(key);
		this.spi.engineInit(key);
	}

	public void init(SGPrivateKey key, SGCertificate cert) throws SGCryptoException {
		this.initSpi(key);
		// The certificate is passed along with the key to the chosen signer.
		this.spi.engineInit(key, cert);
	}

	public void reset() {
		this.spi.engineReset();
	}

	/**
	 * sign, update, reset and doFinal need an init first, because the signer is only made there.
	 */
	public byte[] sign() throws SGCryptoException {
		return this.spi.engineSign();
	}

	public void update(byte[] data) throws SGCryptoException {
		this.spi.engineUpdate(data);
	}

	public void update(byte[] data, int offset, int len) throws SGCryptoException {
		this.spi.engineUpdate(data, offset, len);
	}
}
