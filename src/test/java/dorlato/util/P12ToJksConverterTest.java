package dorlato.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.encoding2.TestKeys;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStore;

import org.junit.Test;

/**
 * P12ToJksConverter copies each key entry of a PKCS#12 file, with its chain, into a JKS file.
 */
public class P12ToJksConverterTest {

	@Test
	public void keyAndChainArriveInTheJksStore() throws Exception {
		// A fresh temporary directory guarantees the target file does not exist yet.
		File jks = new File(Files.createTempDirectory("p12jks").toFile(), "out.jks");
		// Arguments are source path, source password, target path and target password, in that
		// order.
		P12ToJksConverter.convert(new String[] { TestKeys.pkcs12().getPath(), TestKeys.PASSWORD, jks.getPath(), "jkspass" });
		KeyStore out = KeyStore.getInstance("JKS");
		FileInputStream in = new FileInputStream(jks);
		out.load(in, "jkspass".toCharArray());
		in.close();
		KeyStore p12 = TestKeys.keyStore();
		Key expected = p12.getKey(TestKeys.ALIAS, TestKeys.PASSWORD.toCharArray());
		// The key is read back under the JKS password, so the converter stores it under the new
		// password.
		assertArrayEquals(expected.getEncoded(), out.getKey(TestKeys.ALIAS, "jkspass".toCharArray()).getEncoded());
		// The first element of the copied chain must be the entry's own certificate.
		assertEquals(p12.getCertificate(TestKeys.ALIAS), out.getCertificateChain(TestKeys.ALIAS)[0]);
	}
}
