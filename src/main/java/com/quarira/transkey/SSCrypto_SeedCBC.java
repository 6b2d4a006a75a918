package com.quarira.transkey;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED (RFC 4269) in CBC mode over whole 16-byte blocks: the first length bytes of the input,
 * rounded down to blocks, go into out.
 */
public class SSCrypto_SeedCBC {
	private byte[] key;

	public void SeedContext_SetKey(byte[] key) {
		// Kept by reference; only its first 16 bytes are used.
		this.key = key;
	}

	public void SeedContext_EncryptCbc(byte[] iv, byte[] in, int length, byte[] out) {
		crypt(true, iv, in, length, out);
	}

	public void SeedContext_DecryptCbc(byte[] iv, byte[] in, int length, byte[] out) {
		crypt(false, iv, in, length, out);
	}

	/** Encrypts the keypad's PBKDF2 input buffer; the same CBC encryption. */
	public void SeedContext_PBKDFEncryptCbc(byte[] iv, byte[] in, int length, byte[] out) {
		crypt(true, iv, in, length, out);
	}

	private void crypt(boolean encrypt, byte[] iv, byte[] in, int length, byte[] out) {
		CBCBlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
		// A new cipher on each call restarts the chain from iv, which must hold at least 16 bytes.
		cbc.init(encrypt, new ParametersWithIV(new KeyParameter(key, 0, 16), iv, 0, 16));
		// Only whole blocks within in and out are processed: a length of 40 with 48-byte buffers
		// handles 32 bytes and leaves the tail of out unchanged.
		int end = Math.min(length, Math.min(in.length, out.length)) / 16 * 16;
		for (int off = 0; off < end; off += 16) {
			cbc.processBlock(in, off, out, off);
		}
	}
}
