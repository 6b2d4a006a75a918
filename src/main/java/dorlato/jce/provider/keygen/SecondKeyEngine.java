package dorlato.jce.provider.keygen;

/**
 * AES keys, 128 bits unless initialised with another size.
 */
public final class SecondKeyEngine extends RawKeyEngine {
	public SecondKeyEngine() {
		// 16 random bytes by default, with no parity adjustment.
		super("AES", 128, false);
	}
}
