package dorlato.jce.provider.digest;

import dorlato.xcrypto.DigestBase;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Digest engine run by the platform's message digest of the given name.
 */
abstract class MessageDigestEngine extends DigestBase {
	private MessageDigest digest;

	MessageDigestEngine(String name) {
		try {
			digest = MessageDigest.getInstance(name);
		} catch (NoSuchAlgorithmException e) {
			// A missing platform algorithm surfaces as InternalError, not a checked exception.
			throw new InternalError(name);
		}
	}

	@Override
	protected void reset() {
		digest.reset();
	}

	@Override
	protected void update(byte input) {
		digest.update(input);
	}

	@Override
	protected void update(byte[] input, int offset, int length) {
		digest.update(input, offset, length);
	}

	@Override
	protected int digest(byte[] output, int offset, int length) throws DigestException {
		// Writes the digest into output and returns its length; the platform digest then resets.
		return digest.digest(output, offset, length);
	}

	@Override
	protected byte[] finish() {
		return digest.digest();
	}

	@Override
	protected int getDigestLength() {
		return digest.getDigestLength();
	}

	@Override
	public Object clone() {
		MessageDigestEngine copy = (MessageDigestEngine) super.clone();
		try {
			// The platform digest is cloned too, so the copy's state moves apart from this one.
			copy.digest = (MessageDigest) digest.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
		return copy;
	}
}
