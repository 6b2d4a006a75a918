package com.sg.welleza.api.key.impl;

import com.gpki.gpkiapi.exception.GpkiApiException;
import com.gpki.gpkiapi.pkcs.Pkcs5;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * GPKI private key: the password-protected key file and the key the GPKI toolkit decrypts from it.
 */
public class GPKIPrivateKey implements SGPrivateKey {
	private final byte[] encoded;
	private final int useType;
	private final String password;
	private final com.gpki.gpkiapi.crypto.PrivateKey gpkiPrivateKey;

	public GPKIPrivateKey(byte[] encoded, int useType, String password) throws SGCryptoException {
		this.encoded = encoded;
		this.useType = useType;
		this.password = password;
		try {
			// Decrypting in the constructor makes a wrong password or a bad file fail construction
			// as SGCryptoException.
			this.gpkiPrivateKey = new Pkcs5().decrypt(encoded, password);
		} catch (GpkiApiException e) {
			throw new SGCryptoException(e);
		}
	}

	@Override
	public byte[] getEncoded() {
		return encoded;
	}

	public com.gpki.gpkiapi.crypto.PrivateKey getGPkiPrivateKey() {
		return gpkiPrivateKey;
	}

	@Override
	public boolean getIsEncPassword() {
		// Always false, whatever password was given.
		return false;
	}

	@Override
	public String getKeyType() {
		return "GPKI";
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public PrivateKey getPrivateKey() {
		try {
			// Builds a fresh JCA key on each call from the PKCS#8 bytes, using the algorithm the
			// GPKI key names.
			return KeyFactory.getInstance(gpkiPrivateKey.getKeyAlg()).generatePrivate(new PKCS8EncodedKeySpec(gpkiPrivateKey.getKey()));
		} catch (Exception e) {
			// Any failure, such as an unknown algorithm, surfaces unchecked with only its message.
			throw new IllegalStateException(e.getMessage());
		}
	}

	@Override
	public byte[] getRandom() {
		return null;
	}

	@Override
	public int getUseType() {
		return useType;
	}
}
