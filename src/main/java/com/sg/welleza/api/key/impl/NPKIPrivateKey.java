package com.sg.welleza.api.key.impl;

import com.ellazo.security.provider.PKCS8Util;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * NPKI private key: the password-encrypted PKCS#8 bytes and the key they decrypt to.
 */
public class NPKIPrivateKey implements SGPrivateKey {
	/**
	 * Null only for a key wrapped by the last constructor, until getEncoded fills it.
	 */
	private byte[] keyValue;
	private final int useType;
	private final String password;
	private boolean isEncPassword = false;
	private final PKCS8Util pkcs8;

	/** Decrypts the encrypted PKCS#8 bytes with the password. */
	public NPKIPrivateKey(byte[] keyValue, int useType, String password) throws SGCryptoException {
		this.keyValue = keyValue;
		this.useType = useType;
		this.password = password;
		try {
			pkcs8 = new PKCS8Util(keyValue);
			// Decrypting here makes a wrong password fail construction rather than a later use.
			pkcs8.decrypt(password);
		} catch (Exception e) {
			throw new SGCryptoException("sg.privatekey.decrypt", e);
		}
	}

	public NPKIPrivateKey(byte[] keyValue, int useType, String password, boolean isEncPassword) throws SGCryptoException {
		this(keyValue, useType, password);
		// Set after the chained constructor, so the decryption has already succeeded.
		this.isEncPassword = isEncPassword;
	}

	/** Wraps a decoded key; it is encrypted with the password when getEncoded is first called. */
	public NPKIPrivateKey(PrivateKey privateKey, int useType, String password, byte[] random) {
		pkcs8 = new PKCS8Util(privateKey);
		// A null random is passed on as well.
		pkcs8.setRandom(random);
		this.useType = useType;
		this.password = password;
	}

	@Override
	public byte[] getEncoded() {
		// Encryption happens at most once per key; later calls return the same array.
		if (keyValue == null) {
			pkcs8.encrypt(password);
			keyValue = pkcs8.getEncoded();
		}
		return keyValue;
	}

	@Override
	public boolean getIsEncPassword() {
		return isEncPassword;
	}

	@Override
	public String getKeyType() {
		return "NPKI";
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public PrivateKey getPrivateKey() {
		return pkcs8.getPrivateKey();
	}

	@Override
	public byte[] getRandom() {
		return pkcs8.getRandom();
	}

	@Override
	public int getUseType() {
		return useType;
	}
}
