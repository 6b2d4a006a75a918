/*
 * HMAC that accepts KMSecretKey, converting it through the key store to a library key before the
 * inherited init. The no-argument constructor uses a fixed algorithm name from the constants.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGHMac;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

public class KMHMac extends SGHMac {
	public static Logger log = LoggerFactory.getInstance().getLogger(KMHMac.class);
	KeyStore store = null;

	public KMHMac() throws SGCryptoException {
		this(const_.S2(5677));
	}

	public KMHMac(String algo) throws SGCryptoException {
		super(algo);
		this.store = KeyStore.getInstance();
	}

	public void init(KMSecretKey key) throws SGCryptoException {
		init(this.store.transform(key));
	}
}
