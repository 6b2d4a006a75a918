/*
 * Default secret-key factory returned by KMSecretKeyFactory.getInstance. It converts between
 * library key objects and KMSecretKey through the key store's transform. Random keys come from the
 * library factory. Derived keys come from an iterated SHA-1 chain over a domain key and a random
 * value. Wrapping uses RSA under a given certificate, and unwrapping uses the store's type-1
 * private key, optionally looked up by alias.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.const_;

class DefaultSecretKeyFactory extends KMSecretKeyFactory {
	public static Logger log = LoggerFactory.getInstance().getLogger(
			DefaultSecretKeyFactory.class);
	KeyStore store;

	public DefaultSecretKeyFactory() {
		this.store = KeyStore.getInstance();
	}

	@Override
	public KMSecretKey generateSecretKey() {
		// Passes 16 for both arguments; the int overload varies only the first.
		return this.store.transform(SGSecretKeyFactory.getInstance().generate(
				16, 16));
	}

	@Override
	public KMSecretKey generateSecretKey(int keyLength) {
		return this.store.transform(SGSecretKeyFactory.getInstance().generate(
				keyLength, 16));
	}

	@Override
	public KMSecretKey generateSecretKey(KMSecretKeyFactory.KDFParameters kdfParams)
			throws SGCryptoException {
		// The parameter-object form is not supported and always throws.
		throw new IllegalStateException(const_.S2(5675));
	}

	@Override
	public KMSecretKey generateSecretKey(byte[] domainKey, byte[] random1,
			int N) throws SGCryptoException {
		try {
			// k starts as SHA-1(domainKey || random1) and the loop hashes it 1023 more times, 1024
			// rounds in all.
			SGMessageDigest sha1 = new SGMessageDigest();
			sha1.update(domainKey);
			sha1.update(random1);

			byte[] k = sha1.digest();
			sha1.reset();
			for (int i = 0; i < 1023; i++) {
				k = sha1.digest(k);
				sha1.reset();
			}
			// res is 16 + N bytes; its first 16 bytes come from k, and r takes the digest's last 4
			// bytes (16..19).
			byte[] res = new byte[16 + N];
			byte[] r = new byte[4];
			System.arraycopy(k, 0, res, 0, res.length - N);
			System.arraycopy(k, res.length - N, r, 0, 4);

			k = sha1.digest(r);
			sha1.reset();
			int index = 32;
			// Fill trace: N=24 gives res of 40 bytes, where k[0..7] fills 16..23 and SHA-1 of the
			// 12 bytes k[8..19] fills 24..39; N=32 gives 48 bytes, where k[0..15] fills 16..31 and
			// SHA-1 of k[16..19] fills 32..47; N=16 gives 32 bytes, where the digest of the first
			// r fills 16..31. A smaller N overruns the last copy, and that error is rethrown
			// below.
			if (N == 24) {
				System.arraycopy(k, 0, res, res.length - N, 8);
				r = new byte[12];
				System.arraycopy(k, 8, r, 0, 12);
				index = 24;
			} else if (N == 32) {
				System.arraycopy(k, 0, res, res.length - N, 16);
				System.arraycopy(k, 16, r, 0, 4);
			} else {
				index = 16;
			}
			k = sha1.digest(r);
			sha1.reset();
			System.arraycopy(k, 0, res, index, 16);

			return this.store.transform(SGSecretKeyFactory.getInstance()
					.generate(res, 0, N));
		} catch (Exception e) {
			// Every failure, including array bounds errors, reaches the caller as
			// SGCryptoException.
			throw new SGCryptoException(e);
		}
	}

	@Override
	public KMSecretKey unwrapSecretKey(byte[] enc) {
		// Unwrapping RSA-decrypts with the store's type-1 private key, turns the bytes into a
		// library secret key, then converts that back to KMSecretKey.
		return this.store.transform(SGSecretKeyFactory.getInstance().translate(
				decryptRSA(this.store.transform(this.store.getPrivateKey(1)),
						enc)));
	}

	@Override
	public KMSecretKey unwrapSecretKey(byte[] enc, String alias) {
		return this.store.transform(SGSecretKeyFactory.getInstance().translate(
				decryptRSA(this.store.transform(this.store.getPrivateKey(alias,
						1)), enc)));
	}

	@Override
	public byte[] wrapSecretKey(SGCertificate certificate, KMSecretKey key) {
		// Wrapping encrypts the library key's encoded bytes under the certificate.
		return encryptRSA(certificate, this.store.transform(key).getEncoded());
	}

	/**
	 * This overload is not declared on KMSecretKeyFactory, so it is only reachable through this
	 * type.
	 */
	public byte[] wrapSecretKey(byte[] certificate, KMSecretKey key) {
		return encryptRSA(certificate, this.store.transform(key).getEncoded());
	}
}
