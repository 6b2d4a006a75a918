package dorlato.jce.provider.keygen;

/**
 * Blowfish keys, 128 bits unless initialised with another size.
 */
public final class SixthKeyEngine extends RawKeyEngine {
	public SixthKeyEngine() {
		// 16 random bytes by default, with no parity adjustment.
		super("Blowfish", 128, false);
	}
}
