package zenvetia.core.provider.rsa.sig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;
import zenvetia.core.javax.crypto.MessageDigest;

/** The signature schemes over SHA-256, checked against the platform's RSA signatures. */
public class RSASignatureTest {
	private static final byte[] MESSAGE = "message to sign".getBytes();

	@Test
	public void pkcs1v15SignsAndVerifiesAsThePlatform() throws Exception {
		KeyPair kp = TestPki.keys();
		RSAPKCS1V1_5Signature ours = new RSAPKCS1V1_5Signature();
		ours.md = MessageDigest.getInstance("SHA-256", "SUN");
		ours.pkcs1 = EMSA_PKCS1_V1_5.getInstance("SHA-256");
		ours.engineInitSign(kp.getPrivate());
		ours.engineUpdate(MESSAGE, 0, MESSAGE.length);
		byte[] sig = ours.engineSign();

		Signature jdk = Signature.getInstance("SHA256withRSA");
		jdk.initSign(kp.getPrivate());
		jdk.update(MESSAGE);
		// PKCS #1 v1.5 signing is deterministic, so the result must equal the platform's byte for
		// byte.
		org.junit.Assert.assertArrayEquals(jdk.sign(), sig);

		ours.engineInitVerify(kp.getPublic());
		ours.engineUpdate(MESSAGE, 0, MESSAGE.length);
		assertTrue(ours.engineVerify(sig));
		// The message is fed again after engineVerify, so verify must leave the digest reset. The
		// flipped bit must then fail.
		sig[5] ^= 1;
		ours.engineUpdate(MESSAGE, 0, MESSAGE.length);
		assertFalse(ours.engineVerify(sig));
	}

	@Test
	public void pssSignatureVerifiesWithThePlatformAndBack() throws Exception {
		KeyPair kp = TestPki.keys();
		RSAPSSSignature ours = new RSAPSSSignature();
		ours.md = MessageDigest.getInstance("SHA-256", "SUN");
		ours.pss = EMSA_PSS.getInstance("SHA-256");
		// A salt length of 32 matches the platform parameters below: SHA-256, MGF1 with SHA-256,
		// salt 32, trailer 1.
		ours.sLen = 32;
		ours.engineInitSign(kp.getPrivate());
		ours.engineUpdate(MESSAGE, 0, MESSAGE.length);
		byte[] sig = ours.engineSign();

		// PSS salts are random, so signatures can't be compared by bytes. Each side verifies the
		// other's signature instead.
		Signature jdk = Signature.getInstance("RSASSA-PSS");
		jdk.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
		jdk.initVerify(kp.getPublic());
		jdk.update(MESSAGE);
		assertTrue(jdk.verify(sig));

		jdk.initSign(kp.getPrivate());
		jdk.update(MESSAGE);
		byte[] jdkSig = jdk.sign();
		ours.engineInitVerify(kp.getPublic());
		ours.engineUpdate(MESSAGE, 0, MESSAGE.length);
		assertTrue(ours.engineVerify(jdkSig));
		// A different 15-byte message must not verify against the same signature.
		ours.engineUpdate("another message".getBytes(), 0, 15);
		assertFalse(ours.engineVerify(jdkSig));
	}
}
