package com.telsarix.v3mobileplus.webinterface;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * SEED (128-bit block cipher) in ECB mode with PKCS#7 padding. The key is the first 16 bytes of
 * the key text (zero-filled when shorter). The cipher itself is BouncyCastle's.
 */
public class TelsaRixSecuritySeed {
	private static final int KEY_LENGTH = 16;
	private final byte[] mKey;

	public TelsaRixSecuritySeed(String key) {
		// getBytes uses the platform's default charset. A key longer than 16 bytes is cut to 16,
		// and a shorter one is zero-padded; a 5-byte key gets 11 zero bytes.
		mKey = Arrays.copyOf(key.getBytes(), KEY_LENGTH);
	}

	public byte[] encrypt(byte[] data) throws InvalidCipherTextException {
		return process(true, data);
	}

	/**
	 * Throws when the data isn't whole blocks or its padding is wrong (such as under another key).
	 */
	public byte[] decrypt(byte[] data) throws InvalidCipherTextException {
		return process(false, data);
	}

	private byte[] process(boolean encrypt, byte[] data) throws InvalidCipherTextException {
		// A new cipher on every call, so the object holds no cipher state between calls.
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
		cipher.init(encrypt, new KeyParameter(mKey));
		// An upper bound. Encrypting 20 bytes gives 32, and encrypting 16 bytes also gives 32,
		// because a whole block of padding is added.
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		int length = cipher.processBytes(data, 0, data.length, out, 0);
		length += cipher.doFinal(out, length);
		// Trims to the bytes actually produced; after decryption, the removed padding makes this
		// shorter than the bound.
		return Arrays.copyOf(out, length);
	}
}
