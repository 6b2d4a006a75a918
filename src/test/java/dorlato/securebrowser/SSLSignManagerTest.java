package dorlato.securebrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import dorlato.asn1.ObjectIdentifier;
import dorlato.asn12.TestDer;
import dorlato.tool.PBEContext;
import dorlato.tool.PBETool;

import java.io.File;
import java.io.FileOutputStream;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The private key file the web page's sign bridge reads: a password-encrypted PKCS#8 key, made here
 * with the JDK (PBE with SHA-1 and triple DES).
 */
@RunWith(RobolectricTestRunner.class)
public class SSLSignManagerTest {
	/** OID 1.2.840.113549.1.12.1.3 as dorlato's own ObjectIdentifier writes it (its separator is a hidden string). */
	static final String PBE_SHA1_3DES;
	static {
		ObjectIdentifier oid = new ObjectIdentifier("");
		oid.decode(TestDer.oid(1, 2, 840, 113549, 1, 12, 1, 3));
		PBE_SHA1_3DES = (String) oid.getValue();
	}
	static final byte[] SALT = { 1, 2, 3, 4, 5, 6, 7, 8 };

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * encrypted[0] hands back the raw ciphertext beside the full EncryptedPrivateKeyInfo DER, so
	 * the parsed data can be compared with it.
	 */
	static byte[] keyFile(String password, byte[] encrypted[]) throws Exception {
		// The 8-byte salt and 2048 iterations are both checked after parsing.
		PBEParameterSpec spec = new PBEParameterSpec(SALT, 2048);
		Cipher cipher = Cipher.getInstance("PBEWithSHA1AndDESede");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("PBEWithSHA1AndDESede")
				.generateSecret(new PBEKeySpec(password.toCharArray())), spec);
		// Encrypts the PKCS#8 encoding of the test key pair's private key.
		encrypted[0] = cipher.doFinal(TestDer.KEYS.getPrivate().getEncoded());
		AlgorithmParameters params = AlgorithmParameters.getInstance("PBEWithSHA1AndDESede");
		params.init(spec);
		return new EncryptedPrivateKeyInfo(params, encrypted[0]).getEncoded();
	}

	@Test
	public void keyFileParametersAreRead() throws Exception {
		byte[][] encrypted = new byte[1][];
		// Reads algorithm, salt, iteration count and ciphertext from the DER; no password is
		// given.
		PBEContext context = PBETool.decodeEncryptedPrivKeyInfo(keyFile("pass1234", encrypted));
		assertEquals(PBE_SHA1_3DES, context.algorithm);
		assertArrayEquals(SALT, context.salt);
		assertEquals(2048, context.iterations);
		assertArrayEquals(encrypted[0], context.encryptedData);
		// This PKCS#12 PBE scheme must parse with both pbes2 and legacy false.
		assertTrue(!context.pbes2 && !context.legacy);
	}

	/** As SUIWebView's bridge: setPrivInfo with the key file and password, then getP1Signature. */
	@Test
	public void bridgeReadsTheKeyFileItWasGiven() throws Exception {
		File file = dir.newFile("signPri.key");
		FileOutputStream out = new FileOutputStream(file);
		out.write(keyFile("pass1234", new byte[1][]));
		out.close();
		SSLSignManager manager = SSLSignManager.getInstance(null);
		manager.setPrivInfo(file.getPath(), "pass1234");
		// Cleared after setPrivInfo, so only what getP1Signature logs is checked.
		ShadowLog.clear();
		manager.getP1Signature("p1 data");
		// the key's encryption algorithm, read from the file, is named in what the bridge logs
		boolean read = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SSLSignManager.TAG)) {
			// Only a WARN entry that names the algorithm counts.
			read |= item.type == Log.WARN && item.msg.contains(PBE_SHA1_3DES);
		}
		assertTrue(read);
	}
}
