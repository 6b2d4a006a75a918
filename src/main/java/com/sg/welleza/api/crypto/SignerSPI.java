package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * One signing implementation behind SGSigner.
 */
public abstract class SignerSPI {

	/**
	 * SGSigner.doFinal calls this to discard the data collected so far.
	 */
	public abstract void engineDoFinal();

	public abstract void engineInit(SGPrivateKey key) throws SGCryptoException;

	public abstract void engineInit(SGPrivateKey key, SGCertificate cert) throws SGCryptoException;

	/**
	 * SGSigner never calls this form; it uses only the two SGPrivateKey inits.
	 */
	public abstract void engineInit(PrivateKey key) throws SGCryptoException;

	public abstract void engineReset();

	public abstract byte[] engineSign() throws SGCryptoException;

	public abstract void engineUpdate(byte[] data) throws SGCryptoException;

	public abstract void engineUpdate(byte[] data, int offset, int len) throws SGCryptoException;
}
