package com.sg.welleza.api.key;

import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;

import java.io.IOException;
import java.security.spec.KeySpec;

/**
 * Makes the key specifications that SGKeyFactory turns into private keys.
 */
public class SGKeySpecFactory {
	/**
	 * The factory holds no state, so one shared instance serves every caller.
	 */
	private static final SGKeySpecFactory instance = new SGKeySpecFactory();

	/** An encrypted private key of one type with its use (0 signing, 1 key management) and password. */
	public static class PrivateKeySpec implements KeySpec {
		final String type;
		final int useType;
		final byte[] encoded;
		final String password;

		PrivateKeySpec(String type, int useType, byte[] encoded, String password) {
			this.type = type;
			this.useType = useType;
			this.encoded = encoded;
			this.password = password;
		}
	}

	public static SGKeySpecFactory getInstance() {
		return instance;
	}

	private static byte[] read(String keyPath) throws SGCryptoException {
		try {
			return SGFile.readBytes(keyPath);
		} catch (IOException e) {
			throw new SGCryptoException(e);
		}
	}

	/**
	 * The key file is read now, so a missing or unreadable file fails here as SGCryptoException.
	 */
	public KeySpec getGPKIPrivateKeySpec(int useType, String keyPath, String password) throws SGCryptoException {
		return new PrivateKeySpec(SGKeyFactory.GPKI, useType, read(keyPath), password);
	}

	/**
	 * The bytes are held as given, without a copy or any check.
	 */
	public KeySpec getNPKIPrivateKeySpec(int useType, byte[] keyBytes, String password) {
		return new PrivateKeySpec(SGKeyFactory.NPKI, useType, keyBytes, password);
	}

	/**
	 * Same as the byte form, except the file is read first and read errors become
	 * SGCryptoException.
	 */
	public KeySpec getNPKIPrivateKeySpec(int useType, String keyPath, String password) throws SGCryptoException {
		return new PrivateKeySpec(SGKeyFactory.NPKI, useType, read(keyPath), password);
	}
}
