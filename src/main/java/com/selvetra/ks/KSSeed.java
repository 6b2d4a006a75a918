package com.selvetra.ks;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED (KISA, RFC 4269) in CBC mode without padding: callers pad to whole 16-byte blocks
 * themselves. Any key, IV or length error is reported as KSException(-3001).
 */
public class KSSeed {
	public byte[] CBCEncrypt(byte[] data, byte[] key, byte[] iv) throws KSException {
		return crypt(true, data, key, iv);
	}

	public byte[] CBCDecrypt(byte[] data, byte[] key, byte[] iv) throws KSException {
		return crypt(false, data, key, iv);
	}

	private static byte[] crypt(boolean encrypt, byte[] data, byte[] key, byte[] iv) throws KSException {
		// Only whole blocks are processed: 32 bytes are two blocks, 20 bytes are rejected. Empty
		// data gives an empty result.
		if (data == null || key == null || iv == null || data.length % 16 != 0) {
			throw new KSException(-3001);
		}
		try {
			CBCBlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
			// Only the first 16 bytes of key and IV are used. Shorter arrays throw here and are
			// reported as -3001.
			cbc.init(encrypt, new ParametersWithIV(new KeyParameter(key, 0, 16), iv, 0, 16));
			byte[] out = new byte[data.length];
			// Each processBlock call carries the CBC chain on from the previous block, so blocks
			// must go in order.
			for (int off = 0; off < data.length; off += 16) {
				cbc.processBlock(data, off, out, off);
			}
			return out;
		} catch (RuntimeException e) {
			throw new KSException(-3001);
		}
	}
}
