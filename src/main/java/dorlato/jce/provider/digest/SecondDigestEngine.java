package dorlato.jce.provider.digest;

/**
 * SHA-256 for Digest.
 */
public final class SecondDigestEngine extends MessageDigestEngine {
	public SecondDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("SHA-256");
	}
}
