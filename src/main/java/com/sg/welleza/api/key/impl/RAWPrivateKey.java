package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * A private key held in the clear, as freshly generated for a certificate request.
 */
public class RAWPrivateKey implements SGPrivateKey {
	private final PrivateKey privateKey;

	public RAWPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	/** The PKCS#8 encoding of the key, unencrypted. */
	@Override
	public byte[] getEncoded() {
		// Unencrypted, unlike the NPKI key; whoever holds these bytes holds the key.
		return privateKey.getEncoded();
	}

	@Override
	public boolean getIsEncPassword() {
		return false;
	}

	@Override
	public String getKeyType() {
		return "RAW";
	}

	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	@Override
	public byte[] getRandom() {
		return null;
	}

	@Override
	public int getUseType() {
		// Always 0, signing use.
		return 0;
	}
}
