/*
 * Holds raw key bytes and optional IV bytes, keeping the caller's arrays without copying.
 * SGSecretKeyFactory does its ASN.1 encoding, decoding and RSA wrapping under a certificate.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;

public class SGSecretKey {
	/**
	 * Each new key also builds an SGRandom, whose constructor throws SGArgumentException if the
	 * default algorithm is unavailable.
	 */
	private SGRandom		random	= new SGRandom();
	byte[]					key		= null;
	byte[]					iv			= null;

	public SGSecretKey(byte[] key, byte[] iv) {
		this.key	= key;
		this.iv	= iv;
	}

	public SGSecretKey getDecode(byte[] bytes) {
		// This instance is not used; the bytes decode into a new key.
		return SGSecretKeyFactory.getInstance().translate(bytes);
	}

	public byte[] getEncoded() {
		return SGSecretKeyFactory.getInstance().translate(this);
	}

	public byte[] getIv() {
		return iv;
	}

	public byte[] getKey() {
		return key;
	}

	public byte[] wrap(SGCertificate cert) throws SGCryptoException {
		return SGSecretKeyFactory.getInstance().wrap(cert, this);
	}
}
