package com.ellazo.security.crypto;

/** A secret key's bytes. */
public class KeyParameter {
	private final byte[] key;

	public KeyParameter(byte[] key) {
		// The key is cloned against later changes to the caller's array, but getKey returns the
		// internal array.
		this.key = key.clone();
	}

	public byte[] getKey() {
		return key;
	}
}
