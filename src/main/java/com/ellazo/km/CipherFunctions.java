/*
 * Helpers shared by the key factories. Block-cipher encryption puts the plaintext's 20-byte SHA-1
 * digest in front of it before the cipher runs; decryption splits off that prefix and throws if it
 * does not match a fresh digest of the remainder. The RSA helpers turn library exceptions into
 * IllegalArgumentException, and the byte-array variant parses a certificate first. The paired
 * methods here pass init mode 1 for encryption and mode 2 for decryption.
 */
package com.ellazo.km;

import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import zenvetia.core.javax.crypto.MessageDigest;

class CipherFunctions {
	protected byte[] decrypt(SGBlockCipher cipher, byte[] enc)
			throws SGCryptoException {
		// The decrypted layout is [20-byte digest][message], so 36 decrypted bytes yield a 16-byte
		// message; fewer than 20 bytes give a negative length and NegativeArraySizeException.
		byte[] res = cipher.doFinal(enc);
		byte[] sha1 = new byte[20];
		int len = res.length - 20;
		byte[] msg = new byte[len];
		System.arraycopy(res, 0, sha1, 0, 20);
		System.arraycopy(res, 20, msg, 0, len);

		// If the digest does not match, the message is never returned.
		if (!Arrays.equals(sha1, getSHA1Digest(msg)))
			throw new SGCryptoException(const_.S2(5669));
		return msg;
	}

	protected byte[] decrypt(SGSecretKey key, byte[] enc)
			throws SGCryptoException {
		SGBlockCipher cipher = new SGBlockCipher();
		cipher.init(2, key);
		return decrypt(cipher, enc);
	}

	protected byte[] decryptRSA(SGPrivateKey pk, byte[] enc) {
		try {
			SGRsaCipher cipher = new SGRsaCipher();
			cipher.init(pk);
			return cipher.doFinal(enc);
		} catch (SGCryptoException e) {
			throw new IllegalArgumentException(const_.S2(5670)
					+ e.getMessage());
		}
	}

	protected byte[] encrypt(SGBlockCipher cipher, byte[] k)
			throws SGCryptoException {
		// For a 16-byte key the buffer is 20 + 16 = 36 bytes, with the digest first, matching what
		// decrypt expects.
		byte[] sha1 = getSHA1Digest(k);

		byte[] res = new byte[sha1.length + k.length];
		System.arraycopy(sha1, 0, res, 0, sha1.length);
		System.arraycopy(k, 0, res, sha1.length, k.length);
		return cipher.doFinal(res);
	}

	protected byte[] encrypt(SGSecretKey key, byte[] k)
			throws SGCryptoException {
		SGBlockCipher cipher = new SGBlockCipher();
		cipher.init(1, key);
		return encrypt(cipher, k);
	}

	protected byte[] encryptRSA(SGCertificate p, byte[] enc) {
		try {
			SGRsaCipher cipher = new SGRsaCipher();
			cipher.init(p);
			return cipher.doFinal(enc);
		} catch (SGCryptoException e) {
			// Unlike the other RSA helpers, this one keeps the library exception as the cause
			// rather than only copying its message.
			IllegalArgumentException ex = new IllegalArgumentException(
					const_.S2(5671));
			ex.initCause(e);
			throw ex;
		}
	}

	protected byte[] encryptRSA(byte[] p, byte[] enc) {
		try {
			// A parse failure is reported here; encryption failures already arrive from the
			// certificate overload as IllegalArgumentException.
			SGCertificateFactory factory = SGCertificateFactory.getInstance();
			SGCertificate cert = factory.generateCertificate(p);
			return encryptRSA(cert, enc);
		} catch (SGCryptoException e) {
			throw new IllegalArgumentException(const_.S2(5672)
					+ e.getMessage());
		}
	}

	/**
	 * Uses the ZenveTia_advance provider; an absent algorithm or provider surfaces as
	 * IllegalStateException.
	 */
	protected byte[] getSHA1Digest(byte[] src) {
		// A new digest instance per call, so callers share no digest state.
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA1", "ZenveTia_advance");
			sha1.update(src);
			return sha1.digest();
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(const_.S2(5674)
					+ ex.getMessage());
		} catch (NoSuchProviderException ex) {
			throw new IllegalStateException(const_.S2(5673)
					+ ex.getMessage());
		}
	}
}
