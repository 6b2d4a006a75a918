package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/** As javax.crypto.SecretKeyFactorySpi, for this provider's key factories. */
public abstract class SecretKeyFactorySpi {

	/**
	 * The key returned is this package's SecretKey, which its holder can erase with doFinal.
	 */
	protected abstract SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException;

	protected abstract KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException;

	protected abstract SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException;
}
