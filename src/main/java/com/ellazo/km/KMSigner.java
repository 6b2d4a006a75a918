/*
 * Signer that accepts KMPrivateKey handles, converting them through the key store before the
 * inherited init, with or without a certificate. The no-argument constructor uses a fixed
 * algorithm name from the constants.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;

public class KMSigner extends SGSigner {
	public static Logger log = LoggerFactory.getInstance().getLogger(KMSigner.class);
	KeyStore store = null;
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public KMSigner() {
		this(const_.S2(5679));
	}

	public KMSigner(String algo) {
		super(algo);
		this.store = KeyStore.getInstance();
	}

	public void init(KMPrivateKey key) throws SGCryptoException {
		init(this.store.transform(key));
	}

	/**
	 * The certificate is passed to the library's init along with the converted key.
	 */
	public void init(KMPrivateKey key, SGCertificate cert)
			throws SGCryptoException {
		init(this.store.transform(key), cert);
	}
}
