package zenvetia.core.provider.random;

import java.security.SecureRandom;

/** Random octets for keys and IVs. */
public class ZenveTiaRandom {
	/**
	 * One SecureRandom serves all callers; a size of 0 gives an empty array.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	public static byte[] genRandG(int size) {
		byte[] out = new byte[size];
		RANDOM.nextBytes(out);
		return out;
	}
}
