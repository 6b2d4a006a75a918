package dorlato.jce.provider.digest;

/**
 * MD2 for Digest.
 */
public final class SeventhDigestEngine extends MessageDigestEngine {
	public SeventhDigestEngine() {
		// Looked up from the platform; if absent, construction throws InternalError.
		super("MD2");
	}
}
