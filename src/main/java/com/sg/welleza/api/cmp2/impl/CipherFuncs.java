package com.sg.welleza.api.cmp2.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers of CMP's encrypted values: RSA (PKCS#1 v1.5) for the symmetric key, and SEED-CBC,
 * AES-CBC or DES-OFB for the value. SEED runs on the ZenveTia provider, the others on the JCE.
 */
public class CipherFuncs {

	private static byte[] jce(String transformation, String keyAlg, int mode, byte[] key, byte[] iv, byte[] data) throws SGCryptoException {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(mode, new SecretKeySpec(key, keyAlg), new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	public static byte[] decryptAES_CBC(byte[] key, byte[] iv, byte[] data) throws SGCryptoException {
		return jce("AES/CBC/PKCS5Padding", "AES", Cipher.DECRYPT_MODE, key, iv, data);
	}

	public static byte[] decryptDES_OFB(byte[] key, byte[] iv, byte[] data) throws SGCryptoException {
		return jce("DES/OFB/NoPadding", "DES", Cipher.DECRYPT_MODE, key, iv, data);
	}

	public static byte[] decryptRSA(SGPrivateKey key, byte[] data) throws SGCryptoException {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key.getPrivateKey());
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	public static byte[] decryptSEED_CBC(byte[] key, byte[] iv, byte[] data) throws SGCryptoException {
		try {
			zenvetia.core.javax.crypto.Cipher cipher = zenvetia.core.javax.crypto.Cipher.getInstance("SEED/CBC/PKCS5Padding", "ZenveTia_advance");
			cipher.init(zenvetia.core.javax.crypto.Cipher.DECRYPT_MODE, new zenvetia.core.javax.crypto.spec.SecretKeySpec(key, "SEED"), new zenvetia.core.javax.crypto.spec.IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	/** DES-OFB with the same initial vector that CertRepMessageParser decrypts with. */
	public static byte[] encryptDES_OFB(byte[] key, byte[] data) throws SGCryptoException {
		return jce("DES/OFB/NoPadding", "DES", Cipher.ENCRYPT_MODE, key, const_.S4(9915).getBytes(), data);
	}

	public static byte[] encryptRSA(PublicKey key, byte[] data) throws SGCryptoException {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}
}
