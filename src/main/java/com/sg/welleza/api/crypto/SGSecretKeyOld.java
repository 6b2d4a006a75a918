/*
 * Older key holder that generates or accepts raw key and IV bytes itself, with no ASN.1 step.
 * getEncoded concatenates key then IV, and getEncKey RSA-encrypts only the key bytes under a
 * certificate. The setters copy a slice into fresh arrays, while the byte-array constructors keep
 * the caller's arrays.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.util.SGI18n;
import com.stealien.const_;

import java.security.Key;

public class SGSecretKeyOld {
	private SGRandom		random	= new SGRandom();
	byte[]					keyBytes = null;
	byte[]					ivBytes = null;

	public SGSecretKeyOld() {}

	public SGSecretKeyOld(int keySize) throws SGCryptoException {
		// The IV stays null with this constructor.
		this.keyBytes	= this.random.generate(keySize);
	}

	public SGSecretKeyOld(int keySize, int ivSize) throws SGCryptoException {
		this.keyBytes	= this.random.generate(keySize);
		this.ivBytes	= this.random.generate(ivSize);
	}

	public SGSecretKeyOld(Key key) {
		this.keyBytes	= key.getEncoded();
	}

	public SGSecretKeyOld(Key key, byte[] iv) {
		this.keyBytes	= key.getEncoded();
		this.ivBytes	= iv;
	}

	public SGSecretKeyOld(byte[] aKey) {
		this(aKey, null);
	}

	public SGSecretKeyOld(byte[] a_key, int base, int len) {
		this.keyBytes	= new byte[len];
		// Copies len bytes starting at base into a new array.
		System.arraycopy(a_key, base, this.keyBytes, 0, len);
	}

	public SGSecretKeyOld(byte[] aKey, byte[] anIv) {
		this.keyBytes	= aKey;
		this.ivBytes	= anIv;
	}

	public byte[] getEncKey(SGCertificate cert) throws SGCryptoException {
		SGRsaCipher cip = new SGRsaCipher(const_.S4(10192));
		cip.init(cert);
		// Only keyBytes are encrypted; the IV is not included.
		return cip.doFinal(this.keyBytes);
	}

	public byte[] getEncoded() {
		// The length is the key length plus the IV length, so a 16-byte key and an 8-byte IV give
		// 24 bytes with the IV at offset 16. A null keyBytes, as left by the no-argument
		// constructor, throws NullPointerException.
		byte[] ret = new byte[this.keyBytes.length + (this.ivBytes	== null ? 0 : this.ivBytes.length)];
		System.arraycopy(this.keyBytes,0, ret, 0, this.keyBytes.length);
		if(this.ivBytes != null) {
			System.arraycopy(this.ivBytes, 0, ret, this.keyBytes.length, this.ivBytes.length);
		}

		return ret;
	}

	public byte[] getIv() {
		return this.ivBytes;
	}
	
	public byte[] getKey() {
		return this.keyBytes;
	}

	public void setIv(byte[] anIv) throws SGCryptoException {
		// Null fails with the checked SGCryptoException here, while the range overload throws
		// IllegalArgumentException.
		if(anIv == null)
			throw new SGCryptoException(const_.S4(10193));

		this.setIv(anIv, 0, anIv.length);
	}
	
	public void setIv(byte[] anIv, int from, int to) {
		if(anIv == null)
			throw new IllegalArgumentException(const_.S4(10194));

		// to is a count, not an end index: setIv(a, 4, 8) copies a[4] through a[11], which is 8
		// bytes.
		this.ivBytes = new byte[to];
		System.arraycopy(anIv, from, this.ivBytes, 0, to);
	}

	public void setKey(byte[] aKey) throws SGCryptoException {
		if(aKey	== null)
			throw new SGCryptoException(const_.S4(10195));

		this.setKey(aKey, 0, aKey.length);
	}

	public void setKey(byte[] aKey, int from, int to) {
		if(aKey	== null)
			throw new IllegalArgumentException(SGI18n.getExceptionMessage(const_.S4(10196)));

		// As with setIv, to is the byte count, so the copy needs from + to <= aKey.length.
		this.keyBytes	= new byte[to];
		System.arraycopy(aKey, from, this.keyBytes, 0, to);
	}
}
