/*
 * Decrypts cipherData with the KSSeed CBC routine, using a key decoded from a fixed table and an
 * IV derived by PBKDF from the caller's seed. It then trims the result at its first zero byte.
 */
package com.dalronia.securedata;

import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPbkdf;
import com.selvetra.ks.KSSeed;
import com.selvetra.ks.KSUtil;

import java.util.Arrays;

public class TranskeyData implements ProtectedData {

	private final byte[] ivSeed;
	private final byte[] cipherData;

	private static final byte[] constantKey = {
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0
	};
	
	public TranskeyData(byte[] seed, byte[] data) {
		ivSeed = seed;
		cipherData = data;
	}
	
	/**
	 * 1024 iterations with a fixed salt give a 16-byte IV; on KSException it returns null.
	 */
	private static byte[] deriveIv(byte[] seed) {
		final byte[] salt = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
		};
		try {
			KSPbkdf kdf = new KSPbkdf();
			return kdf.deriveKey(seed, salt, 1024, 16);
		} catch (KSException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the index of the first zero byte, or the full length if there is none:
	 * {0x41,0x42,0,0x43} gives 2.
	 */
	private int lengthUntilNul(byte[] b) {
		int i;
		for (i = 0; i < b.length; i++) {
			if (b[i] == 0)
				break;
		}
		return i;
	}
	
	private byte[] cachedKey;
	
	/**
	 * Wipes the array last returned by getData, since getData hands out cachedKey itself.
	 */
	@Override
	public void clear() {
		if (cachedKey != null)
			KSUtil.removeBytes(cachedKey);
	}

	@Override
	public byte[] getData() throws KSException {
		if (ivSeed == null || cipherData == null)
			throw new KSException(-3801);
		byte[] clear = KSUtil.codec(constantKey);
		byte[] iv = deriveIv(ivSeed);
		
		try {
			KSSeed seed = new KSSeed();
			byte[] decrypted = seed.CBCDecrypt(cipherData, clear, iv);
			cachedKey = Arrays.copyOf(decrypted, lengthUntilNul(decrypted));
			KSUtil.removeBytes(decrypted);
			return cachedKey;
		} catch (KSException e) {
			throw new KSException(-3802);
		} finally {
			KSUtil.removeBytes(clear);
			KSUtil.removeBytes(iv);
		}
	}
}
