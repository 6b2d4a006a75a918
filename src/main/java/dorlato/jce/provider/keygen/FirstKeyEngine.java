package dorlato.jce.provider.keygen;

/**
 * DES keys, 64 bits unless initialised with another size.
 */
public final class FirstKeyEngine extends RawKeyEngine {
	public FirstKeyEngine() {
		// 8 random bytes by default, each set to odd parity.
		super("DES", 64, true);
	}
}
