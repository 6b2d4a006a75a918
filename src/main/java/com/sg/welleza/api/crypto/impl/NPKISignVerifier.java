/*
 * Checks signatures with a provider Signature created for the algorithm given to the constructor.
 * An engineInit overload, taking a certificate or a public key, must run first to create the
 * Signature in verify mode. engineUpdate feeds the signed data, engineVerify compares the
 * signature bytes and logs them at debug level, and engineReset calls verify on empty input only
 * to return the Signature to its freshly initialised state.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.common.util.Base64;
import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

public class NPKISignVerifier extends SignVerifierSPI {
	
	private static Logger log = LoggerFactory.getInstance().getLogger(NPKISignVerifier.class);

	/**
	 * Null until engineInit, so update, verify and reset before that fail.
	 */
	protected Signature sign = null;

	protected String algorithm = const_.S4(10376);

	public NPKISignVerifier(String algo) {
		algorithm = algo;
	}

	@Override
	public void engineInit(SGCertificate cert) throws SGCryptoException, SGException {
		try {
			// Only NPKICertificate is accepted; any other type fails the cast and is reported as
			// SGException by the generic catch, not SGCryptoException.
			PublicKey k = ((NPKICertificate)cert).getPublicKey();
			sign = Signature.getInstance(algorithm, "ZenveTia_advance");
			sign.initVerify(k);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10379), e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10378), e);
		} catch (Exception e) {
			throw new SGException(const_.S4(10377), e);
		}
	}

	@Override
	public void engineInit(PublicKey k) throws SGCryptoException, SGException {
		try {
			sign = Signature.getInstance(algorithm, "ZenveTia_advance");
			sign.initVerify(k);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10382), e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10381), e);
		} catch (Exception e) {
			throw new SGException(const_.S4(10380), e);
		}
	}

	@Override
	public void engineReset() {
		try {
			// The result and any exception are ignored; a JCA Signature verify call resets the
			// object to its state after initVerify.
			sign.verify("".getBytes());
		} catch (Exception e) {
			// forcefully reset
		}
	}

	@Override
	public void engineUpdate(byte[] ins) throws SGCryptoException, SGException {
		// Null data is silently ignored here, while the offset overload below passes it on to the
		// Signature.
		if (ins == null)
			return;

		try {
			sign.update(ins);
		} catch (SignatureException e) {
			throw new SGCryptoException(const_.S4(10383), e);
		} catch (Exception e) {
			throw new SGException(e);
		}
	}

	@Override
	public void engineUpdate(byte[] ins, int offset, int len) throws SGCryptoException, SGException {
		try {
			sign.update(ins, offset, len);
		} catch (SignatureException e) {
			throw new SGCryptoException(const_.S4(10384), e);
		} catch (Exception e) {
			throw new SGException(e);
		}
	}

	@Override
	public boolean engineVerify(byte[] ins) throws SGCryptoException, SGException {
		boolean result;

		try {
			// A mismatch returns false normally; only errors such as a malformed signature are
			// thrown, as SGException.
			result = sign.verify(ins);
		} catch (Exception e) {
			throw new SGException(const_.S4(10387), e);
		}

		// Logging happens only after verify returned, so a failed verification is never logged
		// here.
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder(const_.S4(10385)).append(Base64.encode(ins)).toString());
			log.debug(new StringBuilder(const_.S4(10386)).append(result).toString());
		}
		return result;
	}
}
