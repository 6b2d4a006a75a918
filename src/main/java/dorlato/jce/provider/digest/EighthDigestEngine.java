package dorlato.jce.provider.digest;

/**
 * SHA-224 for Digest.
 */
public final class EighthDigestEngine extends MessageDigestEngine {
	public EighthDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("SHA-224");
	}
}
