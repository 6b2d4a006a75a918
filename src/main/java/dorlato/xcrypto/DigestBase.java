package dorlato.xcrypto;

import java.security.DigestException;

/**
 * Engine contract for Digest: an engine absorbs bytes and finishes into its digest, resetting
 * itself; clone must give an independent copy.
 */
public abstract class DigestBase implements Cloneable {
	protected abstract void reset();

	protected abstract void update(byte input);

	protected abstract void update(byte[] input, int offset, int length);

	/** Finishes into output at offset and returns the number of bytes written. */
	protected abstract int digest(byte[] output, int offset, int length) throws DigestException;

	/** Finishes and returns the digest; the engine is reset afterwards. */
	protected abstract byte[] finish();

	protected abstract int getDigestLength();

	@Override
	public Object clone() {
		try {
			// Object.clone copies fields shallowly. An engine with arrays or other mutable state
			// overrides this to copy them.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Unreachable while the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}
}
