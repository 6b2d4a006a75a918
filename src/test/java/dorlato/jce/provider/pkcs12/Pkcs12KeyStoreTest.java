package dorlato.jce.provider.pkcs12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.encoding2.TestKeys;
import dorlato.jce.provider.rsa.RSAPrivateCrtKeyImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.PKCS12Attribute;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The PKCS#12 reader CertManager downloads through: the key in PKCS#1 form and its randomNum.
 */
public class Pkcs12KeyStoreTest {

	@Test
	public void keyComesAsPkcs1WithItsRandomNum() throws Exception {
		KeyStore source = TestKeys.keyStore();
		char[] pw = TestKeys.PASSWORD.toCharArray();
		PrivateKey key = (PrivateKey) source.getKey(TestKeys.ALIAS, pw);
		Certificate[] chain = source.getCertificateChain(TestKeys.ALIAS);
		byte[] random = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
		// 39 bytes: SEQUENCE header 2, OID element 12, SET header 2, BIT STRING header 3 ending in
		// unused-bits byte 0, then the 20 random bytes.
		byte[] attribute = new byte[2 + 12 + 2 + 3 + random.length];
		// Every length uses the short DER form, which holds only while the attribute stays under
		// 128 bytes.
		byte[] head = { 0x30, (byte) (attribute.length - 2), 0x06, 0x0a, 0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a,
				0x44, 0x0a, 0x01, 0x01, 0x03, 0x31, (byte) (3 + random.length), 0x03, (byte) (random.length + 1), 0x00 };
		System.arraycopy(head, 0, attribute, 0, head.length);
		System.arraycopy(random, 0, attribute, head.length, random.length);
		KeyStore p12 = KeyStore.getInstance("PKCS12");
		p12.load(null, pw);
		p12.setEntry("user", new KeyStore.PrivateKeyEntry(key, chain,
				Collections.singleton(new PKCS12Attribute(attribute))), new KeyStore.PasswordProtection(pw));
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// The file comes from the JDK's PKCS#12 store, so the reader is checked against an
		// encoding it did not write.
		p12.store(file, pw);

		Pkcs12KeyStore ks = new Pkcs12KeyStore(null);
		ks.load(new ByteArrayInputStream(file.toByteArray()), pw);
		assertEquals("user", ks.aliases().nextElement());
		// getKey returns a List: the PKCS#1 RSAPrivateKey bytes first and the randomNum bytes
		// second.
		List parts = (List) ks.getKey("user", null);
		RSAPrivateCrtKey pkcs1 = new RSAPrivateCrtKeyImpl((byte[]) parts.get(0));
		assertEquals(((RSAPrivateCrtKey) key).getModulus(), pkcs1.getModulus());
		assertEquals(((RSAPrivateCrtKey) key).getPrivateExponent(), pkcs1.getPrivateExponent());
		assertEquals(((RSAPrivateCrtKey) key).getCrtCoefficient(), pkcs1.getCrtCoefficient());
		assertArrayEquals(random, (byte[]) parts.get(1));
		assertEquals(chain[0], ks.getCertificateChain("user")[0]);
	}
}
