package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;

import java.security.PublicKey;

/**
 * One signature verification implementation behind SGSignVerifier.
 */
public abstract class SignVerifierSPI {

	/**
	 * SGSignVerifier calls one of these two inits on each new instance before update and verify.
	 */
	public abstract void engineInit(SGCertificate cert) throws SGCryptoException, SGException;

	public abstract void engineInit(PublicKey key) throws SGCryptoException, SGException;

	public abstract void engineReset();

	public abstract void engineUpdate(byte[] data) throws SGCryptoException, SGException;

	public abstract void engineUpdate(byte[] data, int offset, int len) throws SGCryptoException, SGException;

	public abstract boolean engineVerify(byte[] signature) throws SGCryptoException, SGException;
}
