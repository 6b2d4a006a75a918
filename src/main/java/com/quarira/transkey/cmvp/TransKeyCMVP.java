package com.quarira.transkey.cmvp;

import android.content.Context;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.File;
import java.security.SecureRandom;

/**
 * The keypad's crypto module (used when Global.useModule is 1): random numbers, SEED keys, and
 * SEED-CBC (cipher id 2) with a zero IV over whole blocks.
 */
public class TransKeyCMVP {
	private final SecureRandom random = new SecureRandom();

	public String getPath_KS_MainModule(Context context) {
		// The module path is the app's native library folder.
		return context.getApplicationInfo().nativeLibraryDir;
	}

	/** 1 when the module folder exists. */
	public int InitModule(String modulePath) {
		// Only checks that the folder exists; a null path gives 0.
		return modulePath != null && new File(modulePath).isDirectory() ? 1 : 0;
	}

	public byte[] GenerateSeedKey() {
		return getRandom(16);
	}

	public byte[] getRandom(int length) {
		byte[] out = new byte[length];
		random.nextBytes(out);
		return out;
	}

	public byte[] encryptData(byte[] data, int length, int cipherId, byte[] key, int keyLength) {
		return crypt(true, data, length, cipherId, key, keyLength);
	}

	public byte[] decryptData(byte[] data, int length, int cipherId, byte[] key, int keyLength) {
		return crypt(false, data, length, cipherId, key, keyLength);
	}

	private static byte[] crypt(boolean encrypt, byte[] data, int length, int cipherId, byte[] key, int keyLength) {
		// Only cipher 2 with a 16-byte key is accepted; anything else throws.
		if (cipherId != 2 || keyLength != 16) {
			throw new IllegalArgumentException("cipher " + cipherId + "/" + keyLength);
		}
		CBCBlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
		// Each call builds a new cipher with an IV of all zeros, so each call starts a new chain.
		cbc.init(encrypt, new ParametersWithIV(new KeyParameter(key, 0, 16), new byte[16]));
		// The output is length rounded down to whole blocks: 40 gives 32 bytes, and under 16 gives
		// an empty array. data must hold that many bytes.
		byte[] out = new byte[length / 16 * 16];
		for (int off = 0; off < out.length; off += 16) {
			cbc.processBlock(data, off, out, off);
		}
		return out;
	}
}
