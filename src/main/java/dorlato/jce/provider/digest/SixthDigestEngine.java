package dorlato.jce.provider.digest;

/**
 * MD5 for Digest.
 */
public final class SixthDigestEngine extends MessageDigestEngine {
	public SixthDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("MD5");
	}
}
