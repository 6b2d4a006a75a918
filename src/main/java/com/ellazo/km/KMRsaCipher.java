/*
 * RSA cipher that accepts KMPrivateKey handles, converting them through the key store before the
 * inherited init. The no-argument constructor uses a fixed algorithm name from the constants.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

public class KMRsaCipher extends SGRsaCipher {
	public static Logger log = LoggerFactory.getInstance().getLogger(KMRsaCipher.class);
	KeyStore store = null;

	public KMRsaCipher() {
		this(const_.S2(5678));
	}

	public KMRsaCipher(String algo) {
		super(algo);
		this.store = KeyStore.getInstance();
	}

	public void init(int mode, KMPrivateKey key) throws SGCryptoException {
		init(mode, this.store.transform(key));
	}

	/**
	 * Defaults to mode 2, the mode CipherFunctions passes for decryption.
	 */
	public void init(KMPrivateKey key) throws SGCryptoException {
		init(2, key);
	}
}
