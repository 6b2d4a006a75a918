/*
 * Singleton that derives secret keys deterministically from the encoded bytes of the store's
 * type-0 private key. The constructor derives a 16-byte key once, and the no-argument
 * generateSecretKey returns that same object on every call.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;

public class KMSystemKeyFactory extends CipherFunctions {
	public static Logger log = LoggerFactory.getInstance().getLogger(KMSystemKeyFactory.class);
	private static KMSystemKeyFactory instance = null;
	KeyStore store = null;
	KMSecretKey defaultKey;

	public static synchronized KMSystemKeyFactory getInstance() {
		if (instance == null) {
			instance = new KMSystemKeyFactory();
		}
		return instance;
	}

	KMSystemKeyFactory() {
		this.store = KeyStore.getInstance();
		this.defaultKey = generateSecretKey(16);
	}

	public KMSecretKey generateSecretKey() {
		return this.defaultKey;
	}

	public KMSecretKey generateSecretKey(int length) {
		// Each round hashes s, puts the first 16 digest bytes into k and uses the last 4 as the
		// next s. For length 16, two rounds fill 32 bytes; for length 24 the third round copies
		// past the 40-byte array and throws ArrayIndexOutOfBoundsException.
		SGPrivateKey pk = this.store.transform(this.store.getPrivateKey(0));
		int len = 16 + length;
		byte[] k = new byte[len];
		byte[] seed = new byte[4];
		byte[] s = pk.getEncoded();
		int index = 0;
		while (index < len) {
			byte[] sha1 = getSHA1Digest(s);
			System.arraycopy(sha1, 0, k, index, 16);
			System.arraycopy(sha1, 16, seed, 0, 4);
			index += 16;
			s = seed;
		}
		return this.store.transform(SGSecretKeyFactory.getInstance().generate(
				k, 0, length));
	}
}
