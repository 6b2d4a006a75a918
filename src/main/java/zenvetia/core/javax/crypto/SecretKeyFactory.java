package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/** As javax.crypto.SecretKeyFactory, over a provider's SecretKeyFactorySpi of this package. */
public class SecretKeyFactory {
	private final SecretKeyFactorySpi spi;

	private SecretKeyFactory(SecretKeyFactorySpi spi) {
		this.spi = spi;
	}

	public static SecretKeyFactory getInstance(String algorithm, String provider)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		// Only this package's SecretKeyFactorySpi is accepted; there is no fallback to a platform
		// factory.
		Object spi = Engines.newInstance(Engines.provider(provider), "SecretKeyFactory", algorithm, SecretKeyFactorySpi.class);
		if (spi == null) {
			throw new NoSuchAlgorithmException("SecretKeyFactory " + algorithm + " from " + provider + " is not of this package");
		}
		return new SecretKeyFactory((SecretKeyFactorySpi) spi);
	}

	/**
	 * There is no init step; each call goes straight to the spi.
	 */
	public SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		return spi.engineGenerateSecret(keySpec);
	}
}
