/*
 * Serializable holder for encoded key bytes, an IV and a key length. The arrays are stored and
 * returned by reference, not copied.
 */
package com.ellazo.km;

import com.sg.welleza.common.util.Base64;

import java.io.Serializable;

public class KMSecretKey implements Serializable {
	private static final long serialVersionUID = 2699863645440631400L;
	/**
	 * The constructor always overwrites this default with its third argument.
	 */
	private int keyLength = 16;
	private byte[] iv;
	private byte[] encoded;

	public KMSecretKey(byte[] k, byte[] iv, int l) {
		this.iv = iv;
		this.encoded = k;
		this.keyLength = l;
	}

	public byte[] getEncoded() {
		return this.encoded;
	}

	public byte[] getIv() {
		return this.iv;
	}

	public int getKeyLength() {
		return this.keyLength;
	}

	/**
	 * Returns the encoded key bytes in Base64; the IV and length are left out.
	 */
	@Override
	public String toString() {
		return Base64.encode(this.encoded, false);
	}
}
