/*
 * Block cipher that accepts KMSecretKey by converting it through the key store before calling the
 * library's init. The no-argument constructor uses a fixed algorithm name from the constants, and
 * the store reference is captured at construction.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

public class KMBlockCipher extends SGBlockCipher {
	public static Logger log = LoggerFactory.getInstance().getLogger(KMBlockCipher.class);
	KeyStore store = null;

	public KMBlockCipher() {
		this(const_.S2(5676));
	}

	public KMBlockCipher(String algo) {
		super(algo);
		this.store = KeyStore.getInstance();
	}

	@Override
	public void init(int mode, KMSecretKey key) throws SGCryptoException {
		super.init(mode, this.store.transform(key));
	}
}
