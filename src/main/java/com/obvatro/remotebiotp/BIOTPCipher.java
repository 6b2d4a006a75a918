/*
 * Hashes data with a named MessageDigest and hands encryption and decryption to native methods in
 * a library loaded when the class is initialized. A caller hashes the request text first, then
 * passes that hash to encrypt as the signing input together with the key and time; decrypt takes
 * the signature and time carried by the reply.
 */
package com.obvatro.remotebiotp;

import com.stealien.const_;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BIOTPCipher {

	static {
		System.loadLibrary(const_.S3(8700));
	}

	/**
	 * An unknown algorithm is only logged, which leaves digest null so the reset call throws
	 * NullPointerException.
	 */
	public static byte[] digest(byte[] data, String algorithm) {

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance(algorithm);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		digest.reset();

		return digest.digest(data);
	}

	/**
	 * The time reaches the native side as decimal text, so 12345 is passed as "12345".
	 */
	public static byte[] encrypt(byte[] plainTextStrem, byte[] key,
			byte[] signing, long time) {
		return BIOTPCipher.nativeEncryptMessage(plainTextStrem, key, signing,
				String.valueOf(time));
	}

	public static byte[] decrypt(byte[] encryptedTextStream, byte[] key,
			byte[] signature, long time) {
		return BIOTPCipher.nativeDecryptMessage(encryptedTextStream, key,
				signature, String.valueOf(time));
	}

	static private native byte[] nativeEncryptMessage(byte[] plainTextStrem,
			byte[] key, byte[] signing, String time);

	static private native byte[] nativeDecryptMessage(
			byte[] encryptedTextStream, byte[] key, byte[] signature,
			String time);

}
