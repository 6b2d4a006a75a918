package zenvetia.core.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.MessageDigest;

/**
 * Derives key material from a password (a PBEKey) and its salt and iteration count (a
 * PBEParameterSpec). purpose selects what is derived (the key, or the IV).
 */
public interface PBEKeyDerivation {

	/**
	 * The caller supplies the digest, so one derivation can run over any MessageDigest this
	 * package returns.
	 */
	byte[] generateKey(int purpose, MessageDigest digest, Key key, AlgorithmParameterSpec params, int keySize)
			throws InvalidKeyException, InvalidAlgorithmParameterException;
}
