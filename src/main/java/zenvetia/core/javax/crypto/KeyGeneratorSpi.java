package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/** As javax.crypto.KeyGeneratorSpi, for this provider's key generators. */
public abstract class KeyGeneratorSpi {

	protected abstract void engineInit(SecureRandom random);

	protected abstract void engineInit(AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidAlgorithmParameterException;

	protected abstract void engineInit(int keysize, SecureRandom random);

	/**
	 * The key is this package's SecretKey, which its holder can erase with doFinal.
	 */
	protected abstract SecretKey engineGenerateKey();
}
