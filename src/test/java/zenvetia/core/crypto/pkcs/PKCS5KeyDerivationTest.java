package zenvetia.core.crypto.pkcs;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.provider.pbe.PBEKey;

public class PKCS5KeyDerivationTest {

	@Test
	public void derivesKeyAndIvByIteratedDigest() throws Exception {
		byte[] password = "password".getBytes();
		byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8 };
		java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
		byte[] t = new byte[16];
		// Exactly 8 bytes are copied, and "password" is 8 long. The expected value is the SHA-1 of
		// password then salt, iterated 5 times.
		System.arraycopy(password, 0, t, 0, 8);
		System.arraycopy(salt, 0, t, 8, 8);
		for (int i = 0; i < 5; i++) {
			t = sha1.digest(t);
		}

		PKCS5KeyDerivation kdf = new PKCS5KeyDerivation(MessageDigest.getInstance("SHA-1", "SUN"));
		PBEParameterSpec params = new PBEParameterSpec(salt, 5);
		// A first argument of 1 must give the leading 16 bytes. A first argument of 2 must give
		// bytes 12 to 20, the tail of the 20-byte digest.
		assertArrayEquals(Arrays.copyOf(t, 16),
				kdf.generateKey(1, MessageDigest.getInstance("SHA-1", "SUN"), new PBEKey(password), params, 16));
		assertArrayEquals(Arrays.copyOfRange(t, 12, 20),
				kdf.generateKey(2, MessageDigest.getInstance("SHA-1", "SUN"), new PBEKey(password), params, 8));
	}
}
