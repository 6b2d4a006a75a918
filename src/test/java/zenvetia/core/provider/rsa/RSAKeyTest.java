package zenvetia.core.provider.rsa;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;

/** Keys decoded from their wrapped forms encode as keys built from the same numbers. */
public class RSAKeyTest {

	@Test
	public void privateKeyFromPrivateKeyInfoIsWrappedOnce() throws Exception {
		java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey) TestPki.keys().getPrivate();
		RSAPrivateCrtKey built = new RSAPrivateCrtKey(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
				k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
		assertArrayEquals(built.getEncoded(), new RSAPrivateCrtKey(k.getEncoded()).getEncoded());
	}

	@Test
	public void publicKeyFromSubjectPublicKeyInfoIsWrappedOnce() throws Exception {
		java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) TestPki.keys().getPublic();
		assertArrayEquals(new RSAPublicKey(k.getModulus(), k.getPublicExponent()).getEncoded(),
				new RSAPublicKey(k.getEncoded()).getEncoded());
	}
}
