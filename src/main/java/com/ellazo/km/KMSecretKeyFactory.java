/*
 * Abstract entry point for secret-key operations. getInstance lazily creates one
 * DefaultSecretKeyFactory, and the provider overload ignores its argument and returns that same
 * instance. Extending CipherFunctions gives subclasses the RSA and digest helpers. KDFParameters
 * carries inputs for the parameter-object overload, which the default implementation rejects.
 */
package com.ellazo.km;

import com.ellazo.logging.Logger;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;

public abstract class KMSecretKeyFactory extends CipherFunctions {
	public static Logger log = Logger.getLogger(KMSecretKeyFactory.class);
	private static KMSecretKeyFactory instance = null;
	KeyStore store;

	protected KMSecretKeyFactory() {
		this.store = KeyStore.getInstance();
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized KMSecretKeyFactory getInstance() {
		if (instance == null) {
			instance = new DefaultSecretKeyFactory();
		}
		return instance;
	}

	/**
	 * The provider name is ignored.
	 */
	public static KMSecretKeyFactory getInstance(String provider) {
		return getInstance();
	}

	public abstract KMSecretKey generateSecretKey();

	public abstract KMSecretKey generateSecretKey(int keyLength);

	/**
	 * In the default implementation keyLength selects the 16, 24 or 32 byte layout of the derived
	 * buffer.
	 */
	public abstract KMSecretKey generateSecretKey(byte[] domainKey,
			byte[] random, int keyLength) throws SGCryptoException;

	public abstract KMSecretKey generateSecretKey(KDFParameters parameters)
			throws SGCryptoException;

	public abstract byte[] wrapSecretKey(SGCertificate certificate,
			KMSecretKey key);

	public abstract KMSecretKey unwrapSecretKey(byte[] wrapped);

	public abstract KMSecretKey unwrapSecretKey(byte[] wrapped,
			String alias);

	/**
	 * Mutable parameter holder with arrays stored by reference. The constructor always sets both
	 * lengths, so the defaults of 16 apply to neither, and algorithm stays null until setAlgorithm
	 * is called.
	 */
	public static class KDFParameters {
		byte[] preMasterSecret;
		byte[] r1;
		byte[] r2;
		String algorithm;
		int ivLength = 16;
		int keyLength = 16;

		public KDFParameters(byte[] domain_key, byte[] rand1, byte[] rand2,
				int keyLength, int ivLength) {
			this.preMasterSecret = domain_key;
			this.r1 = rand1;
			this.r2 = rand2;
			this.keyLength = keyLength;
			this.ivLength = ivLength;
		}

		public String getAlgorithm() {
			return this.algorithm;
		}

		public int getIvLength() {
			return this.ivLength;
		}

		public int getKeyLength() {
			return this.keyLength;
		}

		public byte[] getPreMasterSecret() {
			return this.preMasterSecret;
		}

		public byte[] getR1() {
			return this.r1;
		}

		public byte[] getR2() {
			return this.r2;
		}

		public void setAlgorithm(String algo) {
			this.algorithm = algo;
		}

		public void setIvLength(int ivLength) {
			this.ivLength = ivLength;
		}

		public void setKeyLength(int keyLength) {
			this.keyLength = keyLength;
		}

		public void setPreMasterSecret(byte[] preMasterSecret) {
			this.preMasterSecret = preMasterSecret;
		}

		public void setR1(byte[] rand) {
			this.r1 = rand;
		}

		public void setR2(byte[] rand) {
			this.r2 = rand;
		}
	}
}
