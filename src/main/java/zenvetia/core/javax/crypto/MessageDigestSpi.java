package zenvetia.core.javax.crypto;

/** As java.security.MessageDigestSpi, for this provider's digests. */
public abstract class MessageDigestSpi {

	/**
	 * Returns 0 unless a subclass overrides it; MessageDigest.getDigestLength returns that value
	 * unchanged.
	 */
	protected int engineGetDigestLength() {
		return 0;
	}

	protected abstract void engineUpdate(byte input);

	protected abstract void engineUpdate(byte[] input, int offset, int len);

	protected abstract byte[] engineDigest();

	protected abstract void engineReset();

	/**
	 * Public so a running digest can be copied. Object.clone throws unless the subclass implements
	 * Cloneable.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
