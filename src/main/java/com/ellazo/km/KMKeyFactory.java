/*
 * Lazily created singleton that returns private-key handles from the key store by type (SIGN_CERT
 * 0, KM_CERT 1), optionally under an alias. Callers receive a KMPrivateKey handle, which the KM
 * cipher, signer and factory classes convert through the store.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;

public class KMKeyFactory {
	public static final int SIGN_CERT = 0;
	public static final int KM_CERT = 1;
	public static Logger log = LoggerFactory.getInstance().getLogger(KMKeyFactory.class);
	private static KMKeyFactory instance = null;
	KeyStore store;

	private KMKeyFactory() {
		this.store = KeyStore.getInstance();
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized KMKeyFactory getInstance() {
		if (instance == null) {
			instance = new KMKeyFactory();
		}
		return instance;
	}

	public KMPrivateKey getPrivateKey(int type) {
		return this.store.getPrivateKey(type);
	}

	public KMPrivateKey getPrivateKey(String alias, int type) {
		return this.store.getPrivateKey(alias, type);
	}
}
