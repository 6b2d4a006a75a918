package dorlato.xcrypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Engine contract for Signature. The facade calls init, update, sign and verify; each passes on to
 * the engine* method of the same job, so an engine overrides either set.
 */
public abstract class SignatureEngine {

	/**
	 * The key type chooses the role: a private key sets up signing, a public key sets up
	 * verification.
	 */
	protected void init(PrivateKey key) throws InvalidKeyException {
		initSign(key);
	}

	protected void init(PublicKey key) throws InvalidKeyException {
		initVerify(key);
	}

	protected void initSign(PrivateKey key) throws InvalidKeyException {
		engineInitSign(key);
	}

	protected void initSign(PrivateKey key, SecureRandom random) throws InvalidKeyException {
		engineInitSign(key, random);
	}

	protected void initVerify(PublicKey key) throws InvalidKeyException {
		engineInitVerify(key);
	}

	protected void update(byte input) throws SignatureException {
		engineUpdate(input);
	}

	protected void update(byte[] input, int offset, int length) throws SignatureException {
		engineUpdate(input, offset, length);
	}

	protected byte[] sign() throws SignatureException {
		return engineSign();
	}

	protected boolean verify(byte[] signature) throws SignatureException {
		return engineVerify(signature);
	}

	/**
	 * Passes on to engineSetParameter, whose default refuses every name with
	 * InvalidParameterException. An engine that takes parameters overrides it.
	 */
	protected void setParameterUnsupported(String name, Object value) throws InvalidParameterException {
		engineSetParameter(name, value);
	}

	protected void setParameterSpecUnsupported(AlgorithmParameterSpec spec)
			throws InvalidAlgorithmParameterException {
		engineSetParameter(spec);
	}

	/**
	 * The defaults throw UnsupportedOperationException naming the job, so a missing override fails
	 * at the call.
	 */
	protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
		throw new UnsupportedOperationException("initSign");
	}

	/**
	 * The default drops the random source and uses the one-argument form. An engine that needs no
	 * randomness overrides only that form.
	 */
	protected void engineInitSign(PrivateKey key, SecureRandom random) throws InvalidKeyException {
		engineInitSign(key);
	}

	protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
		throw new UnsupportedOperationException("initVerify");
	}

	protected void engineUpdate(byte input) throws SignatureException {
		throw new UnsupportedOperationException("update");
	}

	protected void engineUpdate(byte[] input, int offset, int length) throws SignatureException {
		throw new UnsupportedOperationException("update");
	}

	protected byte[] engineSign() throws SignatureException {
		throw new UnsupportedOperationException("sign");
	}

	protected boolean engineVerify(byte[] signature) throws SignatureException {
		throw new UnsupportedOperationException("verify");
	}

	protected void engineSetParameter(String name, Object value) throws InvalidParameterException {
		throw new InvalidParameterException(name);
	}

	/**
	 * Refuses every spec, with no message.
	 */
	protected void engineSetParameter(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException();
	}
}
