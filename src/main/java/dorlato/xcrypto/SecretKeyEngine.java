package dorlato.xcrypto;

import java.security.SecureRandom;

import javax.crypto.SecretKey;

/**
 * Engine contract for KeyedCipher: one secret-key generator, initialised with a key size (in bits)
 * or with the random source alone.
 */
public abstract class SecretKeyEngine {
	/**
	 * keySize is in bits. The one-argument init leaves the size to the engine.
	 */
	protected abstract void init(int keySize, SecureRandom random);

	protected abstract void init(SecureRandom random);

	protected abstract SecretKey generateKey();
}
