package com.sg.welleza.api.key;

import com.sg.welleza.api.key.impl.NPKIPrivateKey;

import java.security.PrivateKey;

/**
 * Encrypts a private key with a password into a stored NPKI private key.
 */
public class SGPrivateKeyGenerator {
	private final PrivateKey privateKey;
	private final int useType;

	public SGPrivateKeyGenerator(PrivateKey privateKey) {
		this.privateKey = privateKey;
		this.useType = 0;
	}

	public SGPrivateKeyGenerator(SGPrivateKey privateKey) {
		this.privateKey = privateKey.getPrivateKey();
		this.useType = privateKey.getUseType();
	}

	public SGPrivateKey generate(String password) {
		return generate(password, null);
	}

	/** The random value is kept with the encrypted key (null: none). */
	public SGPrivateKey generate(String password, byte[] random) {
		NPKIPrivateKey key = new NPKIPrivateKey(privateKey, useType, password, random);
		key.getEncoded();
		return key;
	}
}
