package dorlato.jce.provider.keygen;

/**
 * RC2 keys, 128 bits unless initialised with another size.
 */
public final class FifthKeyEngine extends RawKeyEngine {
	public FifthKeyEngine() {
		// 16 random bytes by default, with no parity adjustment.
		super("RC2", 128, false);
	}
}
