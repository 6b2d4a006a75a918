package com.sg.welleza.api.crypto;

import com.ellazo.km.KMSecretKey;
import com.sg.welleza.api.crypto.impl.JCEBlockCipher;
import com.sg.welleza.api.crypto.impl.PbeBlockCipher;
import com.sg.welleza.api.exception.SGCryptoException;

import java.util.HashMap;
import java.util.Map;

/**
 * Symmetric block cipher, "name/mode/padding". AES, DES, DESede, RC2 and RC4 run on the built-in
 * engines (PbeBlockCipher); other ciphers, such as SEED, on the ZenveTia provider (JCEBlockCipher).
 */
public class SGBlockCipher {
	/**
	 * These values equal javax.crypto.Cipher's ENCRYPT_MODE (1) and DECRYPT_MODE (2).
	 */
	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	/** One cipher implementation. */
	public interface SPI {
		byte[] engineDoFinal() throws SGCryptoException;

		byte[] engineDoFinal(byte[] input) throws SGCryptoException;

		byte[] engineDoFinal(byte[] input, int offset, int len) throws SGCryptoException;

		void engineInit(int mode, SGSecretKey key) throws SGCryptoException;

		byte[] engineUpdate(byte[] input) throws SGCryptoException;

		byte[] engineUpdate(byte[] input, int offset, int len) throws SGCryptoException;

		int getBlockSize();

		byte[] getIV();

		int getOutputSize(int inputLen);

		void reset();
	}

	/** CBC-mode OIDs of the cipher names. */
	private static final Map<String, String> OIDS = new HashMap<String, String>();
	static {
		// Keys are upper case to match cipherName. RC4 has no entry, so getAlgorithmOID throws for
		// it. AES and AES128 share one OID.
		OIDS.put("SEED", "1.2.410.200004.1.4");
		OIDS.put("AES", "2.16.840.1.101.3.4.1.2");
		OIDS.put("AES128", "2.16.840.1.101.3.4.1.2");
		OIDS.put("AES192", "2.16.840.1.101.3.4.1.22");
		OIDS.put("AES256", "2.16.840.1.101.3.4.1.42");
		OIDS.put("DESEDE", "1.2.840.113549.3.7");
		OIDS.put("DES", "1.3.14.3.2.7");
		OIDS.put("RC2", "1.2.840.113549.3.2");
	}

	/**
	 * Names are compared after upper-casing, so "aes/CBC/PKCS5Padding" counts as AES. Any unlisted
	 * name, SEED included, goes to the provider.
	 */
	private static final String[] ENGINE_NAMES = { "AES", "AES128", "AES192", "AES256", "DES", "DESEDE", "RC2", "RC4" };

	private final String algorithm;
	private final SPI spi;

	/** The configured (or the provider's default) algorithm. */
	public SGBlockCipher() {
		JCEBlockCipher cipher = new JCEBlockCipher();
		this.spi = cipher;
		// getAlgorithm then reports the algorithm the provider side chose.
		this.algorithm = cipher.getAlgorithm();
	}

	public SGBlockCipher(String algorithm) {
		this.algorithm = algorithm;
		// Only the part before the first '/' decides the engine. For example,
		// "des/cbc/pkcs5padding" becomes "DES" and goes to PbeBlockCipher, while
		// "SEED/CBC/PKCS5Padding" goes to JCEBlockCipher. A null algorithm throws
		// NullPointerException here.
		this.spi = isEngineCipher(cipherName(algorithm)) ? new PbeBlockCipher(algorithm) : new JCEBlockCipher(algorithm);
	}

	private static String cipherName(String algorithm) {
		int slash = algorithm.indexOf('/');
		return (slash == -1 ? algorithm : algorithm.substring(0, slash)).toUpperCase();
	}

	private static boolean isEngineCipher(String name) {
		for (int i = 0; i < ENGINE_NAMES.length; i++) if (ENGINE_NAMES[i].equals(name)) return true;
		return false;
	}

	public byte[] doFinal() throws SGCryptoException {
		return spi.engineDoFinal();
	}

	public byte[] doFinal(byte[] input) throws SGCryptoException {
		return spi.engineDoFinal(input);
	}

	public byte[] doFinal(byte[] input, int offset, int len) throws SGCryptoException {
		return spi.engineDoFinal(input, offset, len);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	/** The OID of the cipher in CBC mode, as put in an AlgorithmIdentifier. */
	public String getAlgorithmOID() {
		// The mode part is ignored, so "AES/ECB/PKCS5Padding" still gets the CBC OID.
		String oid = OIDS.get(cipherName(algorithm));
		if (oid == null) throw new IllegalStateException("no OID for " + algorithm);
		return oid;
	}

	public int getBlockSize() {
		return spi.getBlockSize();
	}

	public byte[] getIV() {
		return spi.getIV();
	}

	public void init(int mode, SGSecretKey key) throws SGCryptoException {
		spi.engineInit(mode, key);
	}

	public void init(int mode, KMSecretKey key) throws SGCryptoException {
		// The key-management key's IV is passed along with its key bytes.
		spi.engineInit(mode, new SGSecretKey(key.getEncoded(), key.getIv()));
	}

	public void reset() {
		spi.reset();
	}

	public byte[] update(byte[] input) throws SGCryptoException {
		return spi.engineUpdate(input);
	}

	public byte[] update(byte[] input, int offset, int len) throws SGCryptoException {
		return spi.engineUpdate(input, offset, len);
	}
}
