package com.ellazo.security.crypto.digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1, computed by the platform's SHA-1. */
public class SHA1Digest extends GeneralDigest {
	private final MessageDigest md;

	public SHA1Digest() {
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	protected void processWord(byte[] in, int inOff) {
		// Hashes from inOff to the end of the array. Passing a larger buffer would hash its
		// trailing bytes too.
		md.update(in, inOff, in.length - inOff);
	}

	/**
	 * Both are empty because the platform digest does its own padding and blocking.
	 */
	protected void processLength(long bitLength) {
	}

	protected void processBlock() {
	}

	public int doFinal(byte[] out, int outOff) {
		// digest() also resets the digest, so the next input starts a new hash; HMac relies on
		// this. out needs 20 bytes from outOff.
		byte[] d = md.digest();
		System.arraycopy(d, 0, out, outOff, d.length);
		return d.length;
	}

	public void reset() {
		md.reset();
	}

	public String getAlgorithmName() {
		return "SHA-1";
	}

	public int getDigestSize() {
		return 20;
	}
}
