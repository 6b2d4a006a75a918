/*
 * Creates signatures with a provider Signature for the algorithm name given to the constructor.
 * engineInit accepts two SGPrivateKey wrappers or a raw PrivateKey, checks that the algorithm name
 * contains the key's algorithm, then creates the Signature and calls initSign. Data goes in
 * through engineUpdate and engineSign returns the signature. engineDoFinal signs and discards the
 * result to restart a signing run, while engineReset drops the Signature, so engineInit must run
 * again before the next use.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

public class NPKISigner extends SignerSPI {

	private static Logger log = LoggerFactory.getInstance().getLogger(NPKISigner.class);

	protected Signature sign = null;

	protected String algorithm = const_.S4(10388);

	public NPKISigner(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Substring test: the name "SHA256withRSA" passes for a key reporting "RSA" but fails for one
	 * reporting "EC"; both failures throw the unchecked IllegalArgumentException.
	 */
	private void checkAlgorithm(PrivateKey prk) {
		if(algorithm == null || algorithm.length() < 1) {
			throw new IllegalArgumentException(const_.S4(10392));
		}
		
		if(algorithm.indexOf(prk.getAlgorithm()) == -1) {
			throw new IllegalArgumentException(new StringBuilder(const_.S4(10389)).append(algorithm)
					.append(const_.S4(10390)).append(prk.getAlgorithm()).append(const_.S4(10391))
					.toString());
		}
	}

	/**
	 * A JCA Signature sign call resets it to its state after initSign, so the computed signature
	 * is thrown away and any data already fed in is dropped.
	 */
	@Override
	public void engineDoFinal() {
		try {
			sign.sign();
		} catch (Exception e) {
			// forcefully reset
		}
	}

	@Override
	public void engineInit(SGPrivateKey key) throws SGCryptoException {
		// There is no try here, so a null key gives an unwrapped NullPointerException from
		// getKeyType.
		if (key instanceof NPKIPrivateKey)
			engineInit(((NPKIPrivateKey) key).getPrivateKey());
		else if (key instanceof RAWPrivateKey)
			engineInit(((RAWPrivateKey) key).getPrivateKey());
		else
			throw new SGCryptoException(new StringBuilder(const_.S4(10393)).append(key.getKeyType())
					.toString());
	}

	@Override
	public void engineInit(SGPrivateKey prk, SGCertificate cert) throws SGCryptoException {
		// The certificate is not used; this behaves like the single-argument overload.
		engineInit(prk);
	}

	/**
	 * Generates Signer Instance according to Algorithm specification
	 */
	@Override
	public void engineInit(PrivateKey prk) throws SGCryptoException {
		// signature provider
		String provider = const_.S4(10394);

		// check for key / algorithm parameter
		checkAlgorithm(prk);

		// initialize signature instance
		try {
			// For any failure other than a missing provider, the attached cause is a new
			// NoSuchProviderException built from the algorithm and provider names, not the caught
			// exception.
			sign = Signature.getInstance(algorithm, provider);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10400), e);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(10399), new NoSuchProviderException(
					const_.S4(10396) + algorithm + const_.S4(10397) + provider
							+ const_.S4(10398)));
		}

		// initialize for signing with the private key
		try {
			sign.initSign(prk);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10395), e);
		}
	}

	@Override
	public void engineReset() {
		// After a reset, sign and update hit a null Signature, and the generic catch branches
		// below wrap the resulting exception as SGCryptoException.
		sign = null;
	}

	@Override
	public byte[] engineSign() throws SGCryptoException {
		try {
			return sign.sign();
		} catch (SignatureException e) {
			throw new SGCryptoException(const_.S4(10401), e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	@Override
	public void engineUpdate(byte[] ins) throws SGCryptoException {
		try {
			sign.update(ins);
		} catch (SignatureException e) {
			throw new SGCryptoException(const_.S4(10402), e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	@Override
	public void engineUpdate(byte[] ins, int offset, int len) throws SGCryptoException {
		try {
			sign.update(ins, offset, len);
		} catch (SignatureException e) {
			throw new SGCryptoException(const_.S4(10403), e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}
}
