/*
 * Turns a passphrase and a hex string of cipher text into plain bytes through the native layer.
 * getData derives a 32-character lowercase hex key from two transforms of the passphrase mixed
 * with the fixed seed. It takes a second 32-character hex value from MD5 of the Base64-decoded
 * passphrase, and passes both to the native AES decrypt. Each helper overwrites the shared digest
 * and status fields, so only the status left by AESdecrypt is checked.
 */
package com.dalronia.securedata;

import android.util.Base64;

import com.selvetra.ks.KSException;
import com.selvetra.ks.KSHex;
import com.selvetra.ks.KSNative;
import com.stealien.StringTable;

import java.security.SecureRandom;

/**
 * Decrypts hex-encoded cipher text with a key and IV derived from the passphrase.
 */
public class NSHCData implements ProtectedData {
	private String passphrase = null;
	private String cipherHex = null;
	/**
	 * Fixed block XORed into the key mix in deriveKey; it must yield at least 32 bytes.
	 */
	private byte[] seed = StringTable.S4(11414).getBytes();
	private byte[] cipherText = null;
	private byte[] plainText = null;
	private byte[] digest = null;
	private SecureRandom random = null;
	private int status = 0;

	public NSHCData(String password, String cipherHex) {
		this.passphrase = password;
		this.cipherHex = cipherHex;
	}

	private void fillRandom(byte[] data) {
		if (data != null) {
			if (this.random == null)
				this.random = new SecureRandom();
			this.random.nextBytes(data);
		}
	}

	/**
	 * Base64.decode throws IllegalArgumentException on malformed input, and getData's KSException
	 * catch does not convert it.
	 */
	private byte[] hashBase64Input(String base64Input) {
		byte[] decoded = Base64.decode(base64Input, Base64.DEFAULT);
		this.digest = new byte[16];
		this.status = KSNative.getInstance().MD5(this.digest, decoded, decoded.length);
		byte[] result = new byte[this.digest.length];
		System.arraycopy(this.digest, 0, result, 0, this.digest.length);
		return result;
	}

	/**
	 * Each input must hold at least 32 bytes; the checks reject only null or empty arrays. Byte i
	 * of the MD5 input is ivBlock[i] ^ hashedA[i] ^ keyB[i].
	 */
	private byte[] deriveKey(byte[] hashedA, byte[] keyB, byte[] ivBlock) throws KSException {
		if (hashedA == null || hashedA.length == 0)
			throw new KSException(-3801);
		if (keyB == null || keyB.length == 0)
			throw new KSException(-3801);
		if (ivBlock == null || ivBlock.length == 0)
			throw new KSException(-3801);
		byte[] mixedAB = new byte[32];
		for (int idx = 0; idx < 32; idx++)
			mixedAB[idx] = (byte)(hashedA[idx] ^ keyB[idx]);
		byte[] blended = new byte[32];
		for (int idx = 0; idx < 32; idx++)
			blended[idx] = (byte)(ivBlock[idx] ^ mixedAB[idx]);
		this.digest = new byte[16];
		this.status = KSNative.getInstance().MD5(this.digest, blended, 32);
		byte[] result = new byte[this.digest.length];
		System.arraycopy(this.digest, 0, result, 0, this.digest.length);
		return result;
	}

	/**
	 * The text needs at least 32 chars, since each of the 32 hex digest chars is XORed with the
	 * char at the same index.
	 */
	private byte[] hashXorString(String text) {
		byte[] raw = text.getBytes();
		this.digest = new byte[16];
		this.status = KSNative.getInstance().MD5(this.digest, raw, raw.length);
		char[] hexChars = KSHex.encodeLower(this.digest).toCharArray();
		byte[] result = new byte[32];
		for (int i = 0; i < hexChars.length; i++)
			result[i] = (byte)(hexChars[i] ^ text.charAt(i));
		return result;
	}

	/**
	 * Needs at least 64 input bytes. For index 0, s[0]&s[8] is ANDed with s[16]&s[24], s[32]|s[40]
	 * is ORed with s[48]|s[56], and the two are XORed into folded[0]; the result is the MD5 hex as
	 * 32 ASCII bytes.
	 */
	private byte[] buildMaskedKey(String text) {
		byte[] source = text.getBytes();
		byte[] firstMix = new byte[32];
		for (int blockIndex = 0; blockIndex < 8; blockIndex++) {
			firstMix[blockIndex] = (byte)(source[blockIndex] & source[blockIndex + 8]);
			firstMix[blockIndex + 8] = (byte)(source[blockIndex + 16] & source[blockIndex + 24]);
			firstMix[blockIndex + 16] = (byte)(source[blockIndex + 32] | source[blockIndex + 40]);
			firstMix[blockIndex + 24] = (byte)(source[blockIndex + 48] | source[blockIndex + 56]);
		}
		byte[] secondMix = new byte[16];
		for (int blockIndex = 0; blockIndex < 8; blockIndex++) {
			secondMix[blockIndex] = (byte)(firstMix[blockIndex] & firstMix[blockIndex + 8]);
			secondMix[blockIndex + 8] = (byte)(firstMix[blockIndex + 16] | firstMix[blockIndex + 24]);
		}
		byte[] folded = new byte[8];
		for (int blockIndex = 0; blockIndex < 8; blockIndex++)
			folded[blockIndex] = (byte)(secondMix[blockIndex] ^ secondMix[blockIndex + 8]);
		this.digest = new byte[16];
		this.status = KSNative.getInstance().MD5(this.digest, folded, 8);
		String hexDigest = KSHex.encodeLower(this.digest);
		byte[] result = new byte[hexDigest.getBytes().length];
		System.arraycopy(hexDigest.getBytes(), 0, result, 0, hexDigest.getBytes().length);
		return result;
	}

	@Override
	public void clear() {
		// plainText is the array getData returned, so the caller's copy is overwritten too.
		if (this.plainText != null) {
			if (this.random == null)
				this.random = new SecureRandom();
			this.random.nextBytes(this.plainText);
		}
	}

	@Override
	public byte[] getData() throws KSException {
		if (this.passphrase == null || this.passphrase.length() == 0)
			throw new KSException(-3801);
		if (this.cipherHex == null || this.cipherHex.length() == 0)
			throw new KSException(-3801);
		this.cipherText = new byte[KSHex.decode(this.cipherHex).length];
		this.cipherText = KSHex.decode(this.cipherHex);
		byte[] keyHash = null;
		byte[] keyMaterial = null;
		// Holds at least 256 bytes even for shorter cipher text.
		byte[] decrypted = new byte[Math.max(256, this.cipherText.length)];
		try {
			byte[] xorMask = hashXorString(this.passphrase);
			byte[] maskedKey = buildMaskedKey(this.passphrase);
			keyMaterial = deriveKey(xorMask, maskedKey, this.seed);
			keyHash = hashBase64Input(this.passphrase);
			// Key and IV arguments are both 32 ASCII hex bytes, not raw 16-byte digests.
			byte[] hexKeyBytes = KSHex.encodeLower(keyHash).getBytes();
			byte[] derivedKey = KSHex.encodeLower(keyMaterial).getBytes();
			this.status = KSNative.getInstance().AESdecrypt(decrypted, this.cipherText, this.cipherText.length, derivedKey, derivedKey.length, hexKeyBytes, hexKeyBytes.length, (byte)1);
			// A negative status means failure; otherwise it is the plain text length.
			if (this.status < 0)
				throw new KSException(-3802);
			this.plainText = new byte[this.status];
			System.arraycopy(decrypted, 0, this.plainText, 0, this.status);
			return this.plainText;
		} catch (KSException e) {
			throw new KSException(-3801);
		} finally {
			// Overwrites both raw digests whether or not decryption succeeded.
			fillRandom(keyHash);
			fillRandom(keyMaterial);
		}
	}
}
