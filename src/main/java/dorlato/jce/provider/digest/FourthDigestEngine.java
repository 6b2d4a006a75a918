package dorlato.jce.provider.digest;

/**
 * SHA-512 for Digest.
 */
public final class FourthDigestEngine extends MessageDigestEngine {
	public FourthDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("SHA-512");
	}
}
