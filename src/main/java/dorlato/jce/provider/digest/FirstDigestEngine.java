package dorlato.jce.provider.digest;

/**
 * SHA-1 for Digest.
 */
public final class FirstDigestEngine extends MessageDigestEngine {
	public FirstDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("SHA-1");
	}
}
