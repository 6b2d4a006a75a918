package com.ellazo.security.crypto.macs;

import com.ellazo.security.crypto.KeyParameter;
import com.ellazo.security.crypto.digests.GeneralDigest;

/** HMAC (RFC 2104) over a 64-byte-block digest. */
public class HMac {
	private static final byte IPAD = 0x36;
	private static final byte OPAD = 0x5c;

	private final GeneralDigest digest;
	private final int blockLength;
	private byte[] inputPad;
	private byte[] outputPad;

	public HMac(GeneralDigest digest) {
		this.digest = digest;
		this.blockLength = digest.getByteLength();
	}

	public int getMacSize() {
		return digest.getDigestSize();
	}

	public void init(KeyParameter params) {
		// init discards any input from an earlier message.
		digest.reset();
		byte[] key = params.getKey();
		// A key longer than 64 bytes is hashed first, to 20 bytes with SHA-1. Shorter keys are
		// zero-padded, and a 64-byte key is used as is.
		if (key.length > blockLength) {
			digest.update(key, 0, key.length);
			key = new byte[digest.getDigestSize()];
			digest.doFinal(key, 0);
		}
		inputPad = new byte[blockLength];
		outputPad = new byte[blockLength];
		System.arraycopy(key, 0, inputPad, 0, key.length);
		System.arraycopy(key, 0, outputPad, 0, key.length);
		// The whole block is XORed, so the padding zeros become 0x36 and 0x5c as well.
		for (int i = 0; i < blockLength; i++) {
			inputPad[i] ^= IPAD;
			outputPad[i] ^= OPAD;
		}
		// The inner pad is fed in here so that update only adds message bytes.
		digest.update(inputPad, 0, blockLength);
	}

	public void update(byte[] in, int inOff, int len) {
		digest.update(in, inOff, len);
	}

	/** Writes the MAC to out at outOff and starts a new one under the same key. */
	public int doFinal(byte[] out, int outOff) {
		// Computes H(opad || H(ipad || message)). This relies on the digest's doFinal resetting it
		// between the two hashes.
		byte[] inner = new byte[digest.getDigestSize()];
		digest.doFinal(inner, 0);
		digest.update(outputPad, 0, blockLength);
		digest.update(inner, 0, inner.length);
		int len = digest.doFinal(out, outOff);
		// Re-priming with the inner pad readies the next message under the same key.
		digest.update(inputPad, 0, blockLength);
		return len;
	}
}
