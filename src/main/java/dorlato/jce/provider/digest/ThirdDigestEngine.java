package dorlato.jce.provider.digest;

/**
 * SHA-384 for Digest.
 */
public final class ThirdDigestEngine extends MessageDigestEngine {
	public ThirdDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("SHA-384");
	}
}
