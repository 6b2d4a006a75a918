/*
 * Static entry point that initializes the shared key store from a crypto configuration, serialized
 * on this class.
 */
package com.ellazo.km;

import com.ellazo.crypto.config.ConfigException;
import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.exception.SGCryptoException;

import java.io.IOException;

public class KMInit {
	public synchronized static void initStore(CryptoConfig conf)
			throws IOException, ConfigException, SGCryptoException {
		KeyStore.initStore(conf);
	}
}
