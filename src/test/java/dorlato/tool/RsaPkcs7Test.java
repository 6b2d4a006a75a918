package dorlato.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import dorlato.jce.provider.rsa.Pkcs1Padding;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RSA with PKCS#1 v1.5 padding against the JDK, and the PKCS#7 structures the tools write.
 */
public class RsaPkcs7Test {
	private static KeyPair pair;

	@BeforeClass
	public static void makeKey() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024, new SecureRandom(new byte[] { 1 }));
		pair = kpg.generateKeyPair();
	}

	private static int k() {
		return (((RSAPublicKey) pair.getPublic()).getModulus().bitLength() + 7) / 8;
	}

	@Test
	public void encryptionPaddingWorksWithTheJdkBothWays() throws Exception {
		byte[] secret = "a sixteen b key!".getBytes();
		EME_PKCS1_V1_5 eme = EME_PKCS1_V1_5.getInstance((RSAPublicKey) pair.getPublic());
		byte[] c = RSA.encrypt((RSAPublicKey) pair.getPublic(), new BigInteger(1, eme.encode(secret, new SecureRandom())))
				.toByteArray();
		Cipher jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		jdk.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertArrayEquals(secret, jdk.doFinal(RSA.I2OSP(new BigInteger(1, c), k())));

		jdk.init(Cipher.ENCRYPT_MODE, pair.getPublic());
		BigInteger m = RSA.decrypt((RSAPrivateKey) pair.getPrivate(), new BigInteger(1, jdk.doFinal(secret)));
		assertArrayEquals(secret, eme.decode(RSA.I2OSP(m, k())));
		try {
			eme.decode(new byte[k()]);
			fail("a block without 00 02 is refused");
		} catch (IllegalArgumentException expected) {
		}
		try {
			eme.encode(new byte[k() - 10], new SecureRandom());
			fail("a message longer than k - 11 is refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void signaturePaddingMatchesTheJdkAndItsRulesHold() throws Exception {
		byte[] digestInfo = new byte[35];
		Arrays.fill(digestInfo, (byte) 7);
		byte[] block = Pkcs1Padding.pad(k(), digestInfo, (byte) 1, false);
		byte[] sig = RSA.I2OSP(RSA.sign((RSAPrivateKey) pair.getPrivate(), new BigInteger(1, block)), k());
		java.security.Signature jdk = java.security.Signature.getInstance("NONEwithRSA");
		jdk.initSign(pair.getPrivate());
		jdk.update(digestInfo);
		assertArrayEquals(jdk.sign(), sig);
		byte[] back = RSA.I2OSP(RSA.verify((RSAPublicKey) pair.getPublic(), new BigInteger(1, sig)), k());
		assertArrayEquals(digestInfo, Pkcs1Padding.unpad(k(), back, true));

		assertNull(Pkcs1Padding.unpad(k(), back, false));
		assertNull(Pkcs1Padding.unpad(k() - 1, back, true));
		byte[][] bad = { new byte[k() - 10], digestInfo };
		byte[] types = { 1, 3 };
		int[] sizes = { k(), k() };
		for (int i = 0; i < bad.length; i++) {
			try {
				Pkcs1Padding.pad(sizes[i], bad[i], types[i], false);
				fail("case " + i);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			Pkcs1Padding.pad(40, new byte[4], (byte) 1, false);
			fail("a modulus under 41 bytes is refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void blocksWithTheLeastPaddingUnpad() throws Exception {
		byte[] longest = new byte[k() - 11];
		Arrays.fill(longest, (byte) 7);
		assertArrayEquals(longest, Pkcs1Padding.unpad(k(), Pkcs1Padding.pad(k(), longest, (byte) 1, false), true));
		byte[] block = new byte[k()];
		block[1] = 2;
		Arrays.fill(block, 2, 10, (byte) 0x55);
		System.arraycopy(longest, 0, block, 11, longest.length);
		assertArrayEquals(longest, Pkcs1Padding.unpad(k(), block, false));
	}

	/** The contents of each element in a DER run, checking that every length fits. */
	private static List<byte[]> children(byte[] der, int off, int end) {
		List<byte[]> out = new ArrayList<byte[]>();
		while (off < end) {
			int start = off++;
			int len = der[off++] & 0xff;
			if (len > 0x80) {
				int n = len & 0x7f;
				len = 0;
				for (int i = 0; i < n; i++) len = len << 8 | der[off++] & 0xff;
			}
			if (off + len > end) throw new AssertionError("element at " + start + " overruns its parent");
			out.add(Arrays.copyOfRange(der, start, off + len));
			off += len;
		}
		return out;
	}

	private static byte[] contents(byte[] tlv) {
		int off = 1;
		int len = tlv[off++] & 0xff;
		if (len > 0x80) off += len & 0x7f;
		return Arrays.copyOfRange(tlv, off, tlv.length);
	}

	@Test
	public void signedAndEnvelopedDataIsWellFormedDer() throws Exception {
		byte[] recipient = { 0x30, 0x03, 0x02, 0x01, 0x05 };
		byte[] signer = { 0x30, 0x03, 0x02, 0x01, 0x09 };
		byte[] key = new byte[128];
		byte[] content = new byte[300];
		byte[] iv = new byte[16];
		byte[] cert = { 0x30, 0x00 };
		byte[] sig = new byte[144];
		Arrays.fill(content, (byte) 0x55);
		byte[] der = new PKCS7Encoder().getSignAndEnvelopedData(recipient, key, content, iv, cert, signer, sig);

		List<byte[]> top = children(der, 0, der.length);
		assertEquals(1, top.size());
		List<byte[]> info = children(contents(top.get(0)), 0, contents(top.get(0)).length);
		assertArrayEquals(Asn1Encoder.SIGNED_AND_ENVELOPED_DATA_OID, info.get(0));
		byte[] body = contents(info.get(1));
		List<byte[]> fields = children(contents(body), 0, contents(body).length);
		// version, recipientInfos, digestAlgorithms, encryptedContentInfo, [0] certificates, signerInfos
		assertEquals(6, fields.size());
		assertArrayEquals(Asn1Encoder.VERSION_1, fields.get(0));
		assertArrayEquals(Asn1Encoder.DIGEST_ALGORITHMS, fields.get(2));
		List<byte[]> eci = children(contents(fields.get(3)), 0, contents(fields.get(3)).length);
		assertArrayEquals(Asn1Encoder.DATA_OID, eci.get(0));
		assertArrayEquals(content, contents(eci.get(2)));
		assertArrayEquals(cert, contents(fields.get(4)));
		List<byte[]> signerInfo = children(contents(children(contents(fields.get(5)), 0, contents(fields.get(5)).length).get(0)), 0,
				contents(children(contents(fields.get(5)), 0, contents(fields.get(5)).length).get(0)).length);
		assertArrayEquals(signer, signerInfo.get(1));
		assertArrayEquals(sig, contents(signerInfo.get(4)));
		assertEquals(1 + 3 + 300, Asn1Encoder.encodedLength(300));
	}

	/** signAndEnvelop names signer and recipient by issuer and serial (its key encryption then needs a hidden name). */
	@Test
	public void signAndEnvelopNamesCertificatesByIssuerAndSerial() throws Exception {
		java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) dorlato.encoding2.TestKeys.keyStore()
				.getCertificate(dorlato.encoding2.TestKeys.ALIAS);
		byte[] expected = new org.bouncycastle.asn1.cms.IssuerAndSerialNumber(
				org.bouncycastle.asn1.x500.X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()), cert.getSerialNumber())
				.getEncoded("DER");
		assertArrayEquals(expected, PKCS7Tool.issuerAndSerial(cert.getIssuerX500Principal(), cert.getSerialNumber()));
	}
}
