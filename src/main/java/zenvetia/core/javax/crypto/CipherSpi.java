package zenvetia.core.javax.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/** As javax.crypto.CipherSpi, for this provider's ciphers. */
public abstract class CipherSpi {

	/**
	 * Cipher.getInstance calls this before init, only for "alg/mode/padding" looked up by the bare
	 * name.
	 */
	protected abstract void engineSetMode(String mode) throws NoSuchAlgorithmException;

	protected abstract void engineSetPadding(String padding) throws NoSuchPaddingException;

	protected abstract int engineGetBlockSize();

	protected abstract int engineGetOutputSize(int inputLen);

	protected abstract byte[] engineGetIV();

	protected abstract AlgorithmParameters engineGetParameters();

	/**
	 * Cipher always passes a null random, so an implementation must then supply its own
	 * randomness.
	 */
	protected abstract void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException;

	protected abstract void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	/**
	 * Returns the output ready so far. Input held back for a later block stays inside the
	 * implementation.
	 */
	protected abstract byte[] engineUpdate(byte[] input, int inputOffset, int inputLen);

	protected abstract byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException;
}
