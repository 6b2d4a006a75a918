package dorlato.jce.provider.keygen;

import dorlato.jce.provider.key.SecretKeyBytes;
import dorlato.xcrypto.SecretKeyEngine;

import java.security.SecureRandom;

import javax.crypto.SecretKey;

/**
 * Generates random secret keys of one algorithm; DES-family keys get odd parity in every byte.
 */
abstract class RawKeyEngine extends SecretKeyEngine {
	private final String algorithm;
	private final boolean desParity;
	private int keyBytes;
	private SecureRandom random;

	RawKeyEngine(String algorithm, int defaultBits, boolean desParity) {
		this.algorithm = algorithm;
		this.keyBytes = defaultBits / 8;
		this.desParity = desParity;
	}

	@Override
	protected void init(int keySize, SecureRandom random) {
		if (keySize <= 0 || keySize % 8 != 0) {
			throw new IllegalArgumentException("key size must be a positive multiple of 8 bits: " + keySize);
		}
		this.keyBytes = desParity && keySize % 56 == 0 ? keySize / 7 : keySize / 8;
		this.random = random;
	}

	@Override
	protected void init(SecureRandom random) {
		this.random = random;
	}

	@Override
	protected SecretKey generateKey() {
		byte[] key = new byte[keyBytes];
		(random != null ? random : new SecureRandom()).nextBytes(key);
		if (desParity) {
			for (int i = 0; i < key.length; i++) {
				int b = key[i] & 0xfe;
				key[i] = (byte) (b | (Integer.bitCount(b) % 2 == 0 ? 1 : 0));
			}
		}
		return new SecretKeyBytes(algorithm, key);
	}
}
