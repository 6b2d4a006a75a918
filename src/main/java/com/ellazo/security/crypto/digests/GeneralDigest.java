package com.ellazo.security.crypto.digests;

/**
 * Base of the 64-byte-block digests: update hands each run of input to processWord, which takes
 * every byte from its offset to the end of the array it is given.
 */
public abstract class GeneralDigest {

	protected GeneralDigest() {
	}

	/**
	 * Copies no state; there is none here.
	 */
	protected GeneralDigest(GeneralDigest digest) {
	}

	public void update(byte in) {
		// A single byte is wrapped in its own array, since processWord reads to the array's end.
		processWord(new byte[] { in }, 0);
	}

	public void update(byte[] in, int inOff, int len) {
		// Exactly len bytes are copied into a fresh array because processWord reads to the array's
		// end.
		byte[] run = new byte[len];
		System.arraycopy(in, inOff, run, 0, len);
		processWord(run, 0);
	}

	/** The block size in bytes. */
	public int getByteLength() {
		// 64 is the block length HMac pads its key to.
		return 64;
	}

	public void reset() {
	}

	protected abstract void processWord(byte[] in, int inOff);

	protected abstract void processLength(long bitLength);

	protected abstract void processBlock();

	public abstract int doFinal(byte[] out, int outOff);

	public abstract String getAlgorithmName();

	public abstract int getDigestSize();
}
