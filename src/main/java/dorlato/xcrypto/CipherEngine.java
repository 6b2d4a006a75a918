package dorlato.xcrypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Engine contract for CryptoCipher. The facade calls the plain methods; each passes on to the
 * engine* method of the same job, so an engine overrides either set.
 */
public abstract class CipherEngine implements Cloneable {

	/**
	 * Every plain method only passes on to its engine* method. An engine that overrides a plain
	 * method takes the engine* method out of that call.
	 */
	protected int getBlockSize() {
		return engineGetBlockSize();
	}

	protected int getOutputSize(int inputLength) {
		return engineGetOutputSize(inputLength);
	}

	protected void setMode(String mode) throws NoSuchAlgorithmException {
		engineSetMode(mode);
	}

	protected void setPadding(String padding) throws NoSuchPaddingException {
		engineSetPadding(padding);
	}

	/**
	 * Each init overload has its own engineInit. Overriding one leaves the other two throwing.
	 */
	protected void init(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		engineInit(opmode, key, random);
	}

	protected void init(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		engineInit(opmode, key, params, random);
	}

	protected void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		engineInit(opmode, key, params, random);
	}

	protected byte[] update(byte[] input, int offset, int length) {
		return engineUpdate(input, offset, length);
	}

	/**
	 * The buffer form and the array-returning form of update and doFinal are separate jobs. An
	 * engine overrides each one it supports.
	 */
	protected int update(byte[] input, int offset, int length, byte[] output, int outputOffset)
			throws ShortBufferException {
		return engineUpdate(input, offset, length, output, outputOffset);
	}

	protected byte[] doFinal(byte[] input, int offset, int length)
			throws IllegalBlockSizeException, BadPaddingException {
		return engineDoFinal(input, offset, length);
	}

	protected int doFinal(byte[] input, int offset, int length, byte[] output, int outputOffset)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		return engineDoFinal(input, offset, length, output, outputOffset);
	}

	protected byte[] wrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
		return engineWrap(key);
	}

	protected Key unwrap(byte[] wrappedKey, String algorithm, int type)
			throws InvalidKeyException, NoSuchAlgorithmException {
		return engineUnwrap(wrappedKey, algorithm, type);
	}

	/**
	 * The engine* defaults throw the unchecked UnsupportedOperationException, naming the job. A
	 * job an engine leaves out fails only when it is called.
	 */
	protected int engineGetBlockSize() {
		throw new UnsupportedOperationException("getBlockSize");
	}

	protected int engineGetOutputSize(int inputLength) {
		throw new UnsupportedOperationException("getOutputSize");
	}

	/**
	 * Mode and padding fail with the checked exception each method declares, naming the requested
	 * value. An engine without them refuses every mode and padding as unknown.
	 */
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		throw new NoSuchAlgorithmException(mode);
	}

	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		throw new NoSuchPaddingException(padding);
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		throw new UnsupportedOperationException("init");
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new UnsupportedOperationException("init");
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new UnsupportedOperationException("init");
	}

	protected byte[] engineUpdate(byte[] input, int offset, int length) {
		throw new UnsupportedOperationException("update");
	}

	protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset)
			throws ShortBufferException {
		throw new UnsupportedOperationException("update");
	}

	protected byte[] engineDoFinal(byte[] input, int offset, int length)
			throws IllegalBlockSizeException, BadPaddingException {
		throw new UnsupportedOperationException("doFinal");
	}

	protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outputOffset)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		throw new UnsupportedOperationException("doFinal");
	}

	/**
	 * Wrap and unwrap each need their own override.
	 */
	protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
		throw new UnsupportedOperationException("wrap");
	}

	protected Key engineUnwrap(byte[] wrappedKey, String algorithm, int type)
			throws InvalidKeyException, NoSuchAlgorithmException {
		throw new UnsupportedOperationException("unwrap");
	}
}
