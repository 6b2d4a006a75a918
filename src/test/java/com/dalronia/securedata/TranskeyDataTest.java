package com.dalronia.securedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.TestCerts;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RunWith(RobolectricTestRunner.class)
public class TranskeyDataTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The keypad's form of a password: SEED-CBC, IV derived from the seed, NUL padded. */
	private static byte[] keypadEncrypt(String seed, String password) throws Exception {
		// The IV is PBKDF2-HMAC-SHA1 of the seed with 20 zero salt octets and 1024 iterations. 128
		// bits gives 16 octets, one SEED block.
		byte[] iv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec(seed.toCharArray(), new byte[20], 1024, 128)).getEncoded();
		CBCBlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
		cbc.init(true, new ParametersWithIV(new KeyParameter(new byte[16]), iv));
		byte[] in = new byte[16];
		// The copy length is the char count, so this needs one byte per char and at most 16 of
		// them.
		System.arraycopy(password.getBytes(), 0, in, 0, password.length());
		byte[] out = new byte[16];
		cbc.processBlock(in, 0, out, 0);
		return out;
	}

	@Test
	public void passwordStaysEncryptedUntilUsedAndIsWipedAfter() throws Exception {
		byte[] key = TestCerts.encryptedKey(TestCerts.privateKeyInfo(new byte[20]), "secret-pw");
		KSCertificate cert = TestCerts.stored(tmp.newFolder("c"), TestCerts.cert("CN=CA,O=yessign,C=KR", "CN=Kim,O=yessign,C=KR", 1, 30, "1.2.410.200005.1.1.1"), key);

		assertTrue(KSCertificateManager.checkPwd(cert, new TranskeyData("seed-1".getBytes(), keypadEncrypt("seed-1", "secret-pw"))));
		// A different seed gives a different IV, so the same ciphertext must not unlock the key.
		assertFalse(KSCertificateManager.checkPwd(cert, new TranskeyData("seed-2".getBytes(), keypadEncrypt("seed-1", "secret-pw"))));

		TranskeyData held = new TranskeyData("seed-1".getBytes(), keypadEncrypt("seed-1", "secret-pw"));
		byte[] plain = held.getData();
		assertArrayEquals("secret-pw".getBytes(), plain);
		// clear() must zero the very array getData returned, not a copy.
		held.clear();
		assertArrayEquals(new byte[plain.length], plain);

		SecureData secure = new SecureData("secret-pw".getBytes());
		// For SecureData, checkPwd must leave the held password readable afterwards.
		assertTrue(KSCertificateManager.checkPwd(cert, secure));
		assertArrayEquals("secret-pw".getBytes(), secure.getData());
	}

	@Test(expected = KSException.class)
	public void missingCipherTextIsAnError() throws Exception {
		// A null ciphertext is reported as KSException, not a NullPointerException.
		new TranskeyData("seed".getBytes(), null).getData();
	}
}
