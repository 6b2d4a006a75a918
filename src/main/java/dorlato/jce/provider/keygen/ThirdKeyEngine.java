package dorlato.jce.provider.keygen;

/**
 * RC4 keys, 128 bits unless initialised with another size.
 */
public final class ThirdKeyEngine extends RawKeyEngine {
	public ThirdKeyEngine() {
		// 16 random bytes by default, with no parity adjustment.
		super("RC4", 128, false);
	}
}
