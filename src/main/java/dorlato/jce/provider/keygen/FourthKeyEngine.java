package dorlato.jce.provider.keygen;

/**
 * DESede keys, 192 bits unless initialised with another size.
 */
public final class FourthKeyEngine extends RawKeyEngine {
	public FourthKeyEngine() {
		// 24 bytes by default, each with odd parity.
		super("DESede", 192, true);
	}
}
