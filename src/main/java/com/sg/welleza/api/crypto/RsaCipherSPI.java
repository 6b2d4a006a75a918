package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PublicKey;

/**
 * One RSA cipher implementation behind SGRsaCipher.
 */
public abstract class RsaCipherSPI {

	/**
	 * engineUpdate and engineDoFinal both work on a slice: len bytes of input starting at offset.
	 */
	public abstract byte[] engineDoFinal(byte[] input, int offset, int len) throws SGCryptoException;

	/**
	 * Only this init takes a mode; the one-argument forms choose none.
	 */
	public abstract void engineInit(int mode, SGPrivateKey key) throws SGCryptoException;

	public abstract void engineInit(SGCertificate cert) throws SGCryptoException;

	public abstract void engineInit(SGPrivateKey key) throws SGCryptoException;

	public abstract void engineInit(PublicKey key) throws SGCryptoException;

	public abstract byte[] engineUpdate(byte[] input, int offset, int len) throws SGCryptoException;
}
