package com.selvetra.ks;

/**
 * The client side of a Diffie-Hellman key exchange run by the native library (getDHPubKey,
 * getDHK); the agreed key's first 16 bytes key SEED-CBC and the next 16 are its IV.
 */
public class KSClient {
	private byte[] sessionKey;

	/** This side's public value; a negative native result is thrown as its code. */
	public byte[] keyInit() throws KSException {
		// The native call writes into a 1024-byte buffer and returns the length it used.
		byte[] buf = new byte[1024];
		int len = KSNative.getInstance().getDHPubKey(buf);
		if (len < 0) {
			throw new KSException(len);
		}
		byte[] pub = new byte[len];
		System.arraycopy(buf, 0, pub, 0, pub.length);
		return pub;
	}

	/** Agrees the key from the peer's public value; a negative result is the native error. */
	public int keyFinal(byte[] peer) {
		byte[] key = new byte[1024];
		int len = KSNative.getInstance().getDHK(key, peer);
		// Fewer than 32 bytes cannot fill both key and IV; a short non-negative result becomes
		// -100.
		if (len < 32) {
			return len < 0 ? len : -100;
		}
		sessionKey = new byte[32];
		System.arraycopy(key, 0, sessionKey, 0, 32);
		// The full agreed value goes to removeBytes once its first 32 bytes are copied.
		KSUtil.removeBytes(key);
		return 0;
	}

	public byte[] encrypt(byte[] data) throws KSException {
		return crypt(true, data);
	}

	/** null when the data does not decrypt (bad padding). */
	public byte[] decrypt(byte[] data) throws KSException {
		return crypt(false, data);
	}

	private byte[] crypt(boolean encrypt, byte[] data) throws KSException {
		// There is no key before a successful keyFinal, so this throws -3001.
		if (sessionKey == null) {
			throw new KSException(-3001);
		}
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		System.arraycopy(sessionKey, 0, key, 0, 16);
		// Bytes 0 to 15 are the key and 16 to 31 the IV, the same for every message in the
		// session.
		System.arraycopy(sessionKey, 16, iv, 0, 16);
		return encrypt ? KSUtil.encryptSeed(data, key, iv) : KSUtil.decryptSeed(data, key, iv);
	}
}
