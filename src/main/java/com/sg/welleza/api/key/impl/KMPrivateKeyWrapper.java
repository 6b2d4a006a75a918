package com.sg.welleza.api.key.impl;

import com.ellazo.km.KMPrivateKey;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * A key-management key known by its alias; the KM signer and cipher resolve it through the store.
 */
public class KMPrivateKeyWrapper implements SGPrivateKey {
	private final KMPrivateKey kmPrivateKey;

	public KMPrivateKeyWrapper(KMPrivateKey kmPrivateKey) {
		this.kmPrivateKey = kmPrivateKey;
	}

	@Override
	public byte[] getEncoded() {
		return null;
	}

	@Override
	public boolean getIsEncPassword() {
		return false;
	}

	public KMPrivateKey getKMPrivateKey() {
		return kmPrivateKey;
	}

	@Override
	public String getKeyType() {
		return "KM";
	}

	@Override
	public String getPassword() {
		return null;
	}

	/**
	 * Null: the key stays in the store, so callers must use getKMPrivateKey.
	 */
	@Override
	public PrivateKey getPrivateKey() {
		return null;
	}

	@Override
	public byte[] getRandom() {
		return null;
	}

	@Override
	public int getUseType() {
		// Always 0; the wrapper carries no use of its own.
		return 0;
	}
}
