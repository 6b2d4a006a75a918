/*
 * Lazily created singleton that returns certificates from the key store by type, optionally under
 * an alias. SIGN_CERT (0) and KM_CERT (1) are the type codes. The store reference is taken once,
 * when the singleton is first built.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.key.SGCertificate;

public class KMCertificateFactory {
	public static final int SIGN_CERT = 0;
	public static final int KM_CERT = 1;
	public static Logger log = LoggerFactory.getInstance().getLogger(KMCertificateFactory.class);
	private static KMCertificateFactory instance = null;
	KeyStore store;

	private KMCertificateFactory() {
		this.store = KeyStore.getInstance();
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized KMCertificateFactory getInstance() {
		if (instance == null) {
			instance = new KMCertificateFactory();
		}
		return instance;
	}

	public SGCertificate getCertificate(int type) {
		return this.store.getCertificate(type);
	}

	public SGCertificate getCertificate(String alias, int type) {
		return this.store.getCertificate(alias, type);
	}
}
