package dorlato.jce.provider.rsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;

import org.junit.Test;

/**
 * The private keys' own encodings: the CRT key's read back from a stream, and a key built from parts.
 */
public class CrtPrivateKeyTest {

	@Test
	public void aKeyThatArrivesInPartsIsReadWhole() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024, new SecureRandom(new byte[] { 1 }));
		RSAPrivateCrtKey jdk = (RSAPrivateCrtKey) kpg.generateKeyPair().getPrivate();
		byte[] encoded = new CrtPrivateKey(jdk.getModulus(), jdk.getPublicExponent(), jdk.getPrivateExponent(),
				jdk.getPrimeP(), jdk.getPrimeQ(), jdk.getPrimeExponentP(), jdk.getPrimeExponentQ(),
				jdk.getCrtCoefficient()).getEncoded();

		int half = encoded.length / 2;
		CrtPrivateKey read = new CrtPrivateKey(new SequenceInputStream(
				new ByteArrayInputStream(Arrays.copyOfRange(encoded, 0, half)),
				new ByteArrayInputStream(Arrays.copyOfRange(encoded, half, encoded.length))));
		assertEquals(jdk.getCrtCoefficient(), read.getCrtCoefficient());
	}

	@Test
	public void aKeyBuiltFromModulusAndExponentWritesEachAfterItsByteCount() {
		byte[] encoded = new RSAPrivateKeyDorlato(BigInteger.valueOf(0x80), BigInteger.ONE).getEncoded();
		assertArrayEquals(new byte[] { 0, 2, 0, (byte) 0x80, 0, 1, 1 }, encoded);
	}
}
