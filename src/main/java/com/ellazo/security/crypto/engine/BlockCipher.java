package com.ellazo.security.crypto.engine;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * A symmetric cipher named "algorithm/mode/padding", run by the platform's cipher of that name.
 */
public abstract class BlockCipher {
	private final String algorithm;
	/**
	 * These defaults apply until setMode or setPadding is called.
	 */
	private String mode = "ECB";
	private String padding = "PKCS5Padding";
	private Cipher cipher;

	protected BlockCipher(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setMode(String mode) {
		this.mode = mode;
		// Dropping the built cipher makes the next call build one for the new transformation; that
		// cipher must be initialised again.
		this.cipher = null;
	}

	public void setPadding(String padding) {
		this.padding = padding;
		this.cipher = null;
	}

	/**
	 * The cipher is built lazily. An unknown transformation throws IllegalArgumentException at its
	 * first use, not in the setter.
	 */
	private Cipher cipher() {
		if (cipher == null) {
			try {
				cipher = Cipher.getInstance(algorithm + "/" + mode + "/" + padding);
			} catch (GeneralSecurityException e) {
				throw new IllegalArgumentException(algorithm + "/" + mode + "/" + padding + ": " + e.getMessage(), e);
			}
		}
		return cipher;
	}

	/**
	 * mode is a Cipher mode constant such as Cipher.ENCRYPT_MODE. When encrypting in a mode that
	 * needs an IV, one is generated and is read with getIV.
	 */
	public void init(int mode, SecretKey key) throws GeneralSecurityException {
		cipher().init(mode, key);
	}

	/**
	 * iv must fit the mode and block size; a mismatch throws from init.
	 */
	public void init(int mode, SecretKey key, IvParameterSpec iv, SecureRandom random) throws GeneralSecurityException {
		cipher().init(mode, key, iv, random);
	}

	public byte[] update(byte[] in, int off, int len) {
		// Returns null when the input is too short to produce output yet.
		return cipher().update(in, off, len);
	}

	public byte[] doFinal(byte[] in, int off, int len) throws IllegalBlockSizeException, BadPaddingException {
		// Afterwards the cipher returns to its state just after init, ready for another message
		// under the same key.
		return cipher().doFinal(in, off, len);
	}

	public int getBlockSize() {
		return cipher().getBlockSize();
	}

	public byte[] getIV() {
		return cipher().getIV();
	}

	public int getOutputSize(int inputLen) {
		return cipher().getOutputSize(inputLen);
	}
}
