package dorlato.tool;

import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.util.Arrays;

/**
 * PKCS#1 v1.5 encryption padding (RFC 8017, 7.2): EM = 0x00 || 0x02 || PS || 0x00 || M, with PS
 * at least eight nonzero random bytes, for a modulus of k bytes.
 */
public final class EME_PKCS1_V1_5 {
	private final int k;

	private EME_PKCS1_V1_5(int k) {
		this.k = k;
	}

	public static EME_PKCS1_V1_5 getInstance(RSAKey key) {
		// k is the modulus length in bytes; for example, a 2048-bit modulus gives 256.
		return new EME_PKCS1_V1_5((key.getModulus().bitLength() + 7) / 8);
	}

	/** The k-byte encoding of m. */
	public byte[] encode(byte[] m, SecureRandom random) {
		// The 11 bytes are 0x00, 0x02, the zero separator and at least eight PS bytes.
		if (m.length > k - 11) {
			throw new IllegalArgumentException("message too long: " + m.length + " > " + (k - 11));
		}
		byte[] em = new byte[k];
		em[1] = 0x02;
		byte[] one = new byte[1];
		// PS fills index 2 up to k - m.length - 2, and each byte is redrawn until nonzero. The
		// byte at k - m.length - 1 stays zero as the separator.
		for (int i = 2; i < k - m.length - 1; i++) {
			do {
				random.nextBytes(one);
			} while (one[0] == 0);
			em[i] = one[0];
		}
		System.arraycopy(m, 0, em, k - m.length, m.length);
		return em;
	}

	/** The message in a k-byte encoding; a bad encoding is refused. */
	public byte[] decode(byte[] em) {
		if (em.length != k || em[0] != 0 || em[1] != 0x02) {
			throw new IllegalArgumentException("decryption error");
		}
		int i = 2;
		while (i < k && em[i] != 0) {
			i++;
		}
		// No separator, or a PS shorter than eight bytes, gives the same error as a bad header.
		if (i == k || i < 10) {
			throw new IllegalArgumentException("decryption error");
		}
		return Arrays.copyOfRange(em, i + 1, k);
	}
}
