package dorlato.encoding2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dorlato.crypto.cipher.Cipher;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.mac.Hmac;
import dorlato.crypto.mac.Mac2;
import dorlato.encoding.CertificateTrustParameters;
import dorlato.tls.client.SignContext;
import dorlato.tls.client.TlsCallback;
import dorlato.tls.client.TlsSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.tls.TlsServerProtocol;
import org.bouncycastle.tls.crypto.TlsCertificate;
import org.bouncycastle.tls.crypto.impl.bc.BcDefaultTlsCredentialedDecryptor;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import org.junit.Test;

/**
 * The part's own TLS client: its messages and records against a TLS 1.0 server, record
 * protection, PRF and HMAC against the JDK's primitives, and the socket SignManager.sslSign opens.
 */
public class TlsClientTest {
	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) b[i] = (byte) (seed + 7 * i);
		return b;
	}

	/** A TLS 1.0 server for TLS_RSA_WITH_AES_128_CBC_SHA with the test key (BouncyCastle's TLS). */
	private static final class Server extends org.bouncycastle.tls.DefaultTlsServer {
		private final BcTlsCrypto crypto;
		private final byte[] cert;
		private final byte[] key;

		Server(BcTlsCrypto crypto, byte[] cert, byte[] key) {
			super(crypto);
			this.crypto = crypto;
			this.cert = cert;
			this.key = key;
		}

		protected org.bouncycastle.tls.ProtocolVersion[] getSupportedVersions() {
			return org.bouncycastle.tls.ProtocolVersion.TLSv10.only();
		}

		public void notifySecureRenegotiation(boolean secure) {
			// this client sends no renegotiation_info, as TLS 1.0 clients did
		}

		protected int[] getSupportedCipherSuites() {
			return new int[] { org.bouncycastle.tls.CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA };
		}

		protected org.bouncycastle.tls.TlsCredentialedDecryptor getRSAEncryptionCredentials() throws java.io.IOException {
			return new BcDefaultTlsCredentialedDecryptor(crypto,
					new org.bouncycastle.tls.Certificate(new TlsCertificate[] { crypto.createCertificate(cert) }),
					PrivateKeyFactory.createKey(key));
		}
	}

	@Test
	public void helloIsAnsweredByATlsServerAndItsMessagesAreRead() throws Exception {
		KeyStore ks = TestKeys.keyStore();
		final X509Certificate serverCert = (X509Certificate) ks.getCertificate(TestKeys.ALIAS);
		final byte[] serverKey = ks.getKey(TestKeys.ALIAS, TestKeys.PASSWORD.toCharArray()).getEncoded();
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread() {
			public void run() {
				try {
					Socket s = server.accept();
					new TlsServerProtocol(s.getInputStream(), s.getOutputStream())
							.accept(new Server(new BcTlsCrypto(new SecureRandom()), serverCert.getEncoded(), serverKey));
				} catch (Exception expectedWhenTheClientHangsUp) {
				}
			}
		};
		t.start();
		Socket raw = new Socket("127.0.0.1", server.getLocalPort());
		raw.setSoTimeout(10000);
		ConnectionState state = new ConnectionState();
		RecordOutputStream out = new RecordOutputStream(raw.getOutputStream(), Flag.FLAG_22, state.recordState);
		ClientHello hello = new ClientHello(ProtocolVersion.TLS_1_0, new Packet(DerEncoding.gmtUnixTime(), bytes(28, 1)),
				new byte[0], Arrays.asList(new Object[] { CipherSuite.RSA_3DES_EDE_CBC_SHA, CipherSuite.RSA_AES_128_CBC_SHA }),
				Collections.singletonList(SingleByteValue.ZERO), null);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		new Handshake(Handshake.Type.CLIENT_HELLO, hello).write(buf, ProtocolVersion.TLS_1_0);
		out.write(buf.toByteArray(), 0, buf.size());

		InputStream in = new ContentInputStream(new RecordInput(raw.getInputStream(), state), Flag.FLAG_22);
		Handshake h = Handshake.read(in);
		assertSame(Handshake.Type.SERVER_HELLO, h.getType());
		ServerHello sh = (ServerHello) h.getBody();
		assertSame(ProtocolVersion.TLS_1_0, sh.getVersion());
		assertEquals(CipherSuite.RSA_AES_128_CBC_SHA, sh.getCipherSuite());
		assertEquals(32, sh.getRandom().getBytes().length);
		h = Handshake.read(in);
		assertSame(Handshake.Type.CERTIFICATE, h.getType());
		X509Certificate[] chain = ((CertificateMessage) h.getBody()).getCertificates();
		assertEquals(serverCert, chain[0]);
		assertSame(Handshake.Type.SERVER_HELLO_DONE, Handshake.read(in).getType());
		raw.close();
		server.close();
		t.join(10000);
	}

	private static RecordState keyed(byte[] macKey, byte[] key, byte[] iv, boolean write) throws Exception {
		RecordState state = new RecordState();
		Mac2 mac = CipherSuite.createMac("HMAC-SHA");
		mac.init(Collections.singletonMap(Mac2.KEY_MATERIAL_PROPERTY, macKey));
		Cipher cipher = CipherSuite.createCipher("AES");
		cipher.init(key, iv);
		if (write) {
			state.setWriteMac(mac);
			state.setWriteCipher(cipher);
		} else {
			state.setReadMac(mac);
			state.setReadCipher(cipher);
		}
		return state;
	}

	@Test
	public void protectedRecordsMatchTheJdkAndTamperingIsRefused() throws Exception {
		byte[] macKey = bytes(20, 3);
		byte[] key = bytes(16, 5);
		byte[] iv = bytes(16, 9);
		byte[] data = "GET / HTTP/1.0\r\n\r\n".getBytes("US-ASCII");
		RecordState writer = keyed(macKey, key, iv, true);
		byte[] record = writer.encrypt(data, 0, data.length, Flag.FLAG_23);

		javax.crypto.Cipher jdk = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
		jdk.init(javax.crypto.Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] plain = jdk.doFinal(record);
		assertArrayEquals(data, Arrays.copyOf(plain, data.length));
		Mac hmac = Mac.getInstance("HmacSHA1");
		hmac.init(new SecretKeySpec(macKey, "HmacSHA1"));
		// sequence number 0, type application_data, version 3.1, length
		hmac.update(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 23, 3, 1, 0, (byte) data.length });
		assertArrayEquals(hmac.doFinal(data), Arrays.copyOfRange(plain, data.length, data.length + 20));
		int pad = plain[plain.length - 1];
		assertEquals(plain.length, data.length + 20 + pad + 1);
		for (int i = data.length + 20; i < plain.length; i++) assertEquals(pad, plain[i]);

		RecordState reader = keyed(macKey, key, iv, false);
		assertArrayEquals(data, reader.decrypt(record, ProtocolVersion.TLS_1_0, Flag.FLAG_23));
		byte[] next = writer.encrypt(data, 0, data.length, Flag.FLAG_23);
		next[3] ^= 1;
		try {
			reader.decrypt(next, ProtocolVersion.TLS_1_0, Flag.FLAG_23);
			fail("a changed record must not pass");
		} catch (SSLProtocolException expected) {
		}
	}

	private static byte[] pHash(String alg, byte[] secret, byte[] seed, int n) throws Exception {
		Mac m = Mac.getInstance(alg);
		m.init(new SecretKeySpec(secret, alg));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] a = seed;
		while (out.size() < n) {
			a = m.doFinal(a);
			m.update(a);
			out.write(m.doFinal(seed));
		}
		return Arrays.copyOf(out.toByteArray(), n);
	}

	@Test
	public void prfAndHmacAgreeWithTheJdk() throws Exception {
		byte[] secret = bytes(47, 11);
		byte[] seed = bytes(77, 13);
		Map m = new HashMap();
		m.put(TlsPrf.SECRET, secret);
		m.put(TlsPrf.SEED, seed);
		TlsPrf prf = new TlsPrf();
		prf.init(m);
		byte[] out = new byte[104];
		prf.nextBytes(out, 0, 40);
		prf.nextBytes(out, 40, 64);
		byte[] md5 = pHash("HmacMD5", Arrays.copyOfRange(secret, 0, 24), seed, 104);
		byte[] sha = pHash("HmacSHA1", Arrays.copyOfRange(secret, 23, 47), seed, 104);
		for (int i = 0; i < 104; i++) md5[i] ^= sha[i];
		assertArrayEquals(md5, out);

		byte[][] keys = { bytes(10, 1), bytes(64, 2), bytes(100, 3) };
		for (int i = 0; i < keys.length; i++) {
			Hmac h = new Hmac(DigestRegistry.getInstance("sha-1"));
			h.init(Collections.singletonMap(Mac2.KEY_MATERIAL_PROPERTY, keys[i]));
			h.updateBytes(seed, 0, seed.length);
			Mac jdk = Mac.getInstance("HmacSHA1");
			jdk.init(new SecretKeySpec(keys[i], "HmacSHA1"));
			assertArrayEquals(jdk.doFinal(seed), h.doFinal());
			h.updateBytes(secret, 0, secret.length);
			assertArrayEquals(jdk.doFinal(secret), h.doFinal());
		}
		assertNull(DigestRegistry.getInstance("no-such-digest"));
	}

	@Test
	public void factorySocketReachesTheServerAndClosesWithAnAlertRecord() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		TlsSocketFactory factory = new TlsSocketFactory(null, null, null, new TlsCallback());
		SSLSocket socket = (SSLSocket) factory.createSocket("127.0.0.1", server.getLocalPort());
		socket.setSoTimeout(10000);
		Socket peer = server.accept();
		assertTrue(socket.getUseClientMode());
		assertNotNull(socket.getOutputStream());
		socket.close();
		byte[] record = new byte[7];
		new DataInputStream(peer.getInputStream()).readFully(record);
		// alert record, TLS 1.0, length 2: warning close_notify
		assertArrayEquals(new byte[] { 21, 3, 1, 0, 2, 1, 0 }, record);
		peer.close();
		server.close();
	}

	@Test
	public void truncatedBerElementIsRefused() throws Exception {
		try {
			BerParser.parse(new byte[] { 4, 3, 1 });
			fail("an OCTET STRING of 3 bytes with 1 present was read");
		} catch (EOFException expected) {
		}
	}

	private static byte[] md5Sha1Signature(PrivateKey key, byte[] data) throws Exception {
		byte[] digests = DerEncoding.concat(java.security.MessageDigest.getInstance("MD5").digest(data),
				java.security.MessageDigest.getInstance("SHA-1").digest(data));
		Signature s = Signature.getInstance("NONEwithRSA");
		s.initSign(key);
		s.update(digests);
		return s.sign();
	}

	@Test
	public void rsaSignatureReusedForASecondMessageChecksThatMessage() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair kp = g.generateKeyPair();
		byte[] first = "first message".getBytes("UTF-8");
		byte[] second = "second message".getBytes("UTF-8");
		RsaSignature v = new RsaSignature(DigestRegistry.getInstance("md5"), DigestRegistry.getInstance("sha-1"));
		v.setPublicKey(kp.getPublic());
		v.update(first, 0, first.length);
		assertTrue(v.verify(md5Sha1Signature(kp.getPrivate(), first)));
		v.update(second, 0, second.length);
		assertTrue(v.verify(md5Sha1Signature(kp.getPrivate(), second)));
	}

	private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey signer,
			boolean ca) throws Exception {
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Principal(issuer), BigInteger.valueOf(now),
				new Date(now - 86400000L), new Date(now + 86400000L), new X500Principal(subject), key);
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
		return new JcaX509CertificateConverter()
				.getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
	}

	@Test
	public void chainThroughAnEndEntityCertificateIsNotTrusted() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair root = g.generateKeyPair(), middle = g.generateKeyPair(), leaf = g.generateKeyPair();
		X509Certificate rootCert = certificate("CN=Root", root.getPublic(), "CN=Root", root.getPrivate(), true);
		X509Certificate middleCert = certificate("CN=Middle", middle.getPublic(), "CN=Root", root.getPrivate(), false);
		X509Certificate leafCert = certificate("CN=Leaf", leaf.getPublic(), "CN=Middle", middle.getPrivate(), false);
		CustomTrustManagerFactory f = new CustomTrustManagerFactory();
		f.engineInit(new CertificateTrustParameters(new X509Certificate[] { rootCert }));
		X509TrustManager tm = (X509TrustManager) f.engineGetTrustManagers()[0];
		try {
			tm.checkServerTrusted(new X509Certificate[] { leafCert, middleCert }, "RSA");
			fail("a leaf issued by an end-entity certificate was trusted");
		} catch (CertificateException expected) {
		}
	}

	@Test
	public void trustStoreGivenLoadedKeepsItsCertificates() throws Exception {
		CustomTrustManagerFactory f = new CustomTrustManagerFactory();
		f.engineInit(TestKeys.keyStore());
		assertEquals(1, ((X509TrustManager) f.engineGetTrustManagers()[0]).getAcceptedIssuers().length);
	}

	@Test
	public void signContextSignsWithTheClientKey() throws Exception {
		KeyStore ks = TestKeys.keyStore();
		X509Certificate cert = (X509Certificate) ks.getCertificate(TestKeys.ALIAS);
		ClientKeyStore.getInstance().setPrivateKey((PrivateKey) ks.getKey(TestKeys.ALIAS, TestKeys.PASSWORD.toCharArray()));
		ClientKeyStore.getInstance().setCertificateChain(new X509Certificate[] { cert });
		byte[] data = "login challenge".getBytes("UTF-8");
		byte[] sig = SignContext.getInstance().sign(data);
		Signature v = Signature.getInstance("SHA1withRSA");
		v.initVerify(cert.getPublicKey());
		v.update(data);
		assertTrue(v.verify(sig));
		assertArrayEquals(cert.getEncoded(), SignContext.getInstance().getClientData());
		ClientKeyStore.getInstance().setPrivateKey(null);
		ClientKeyStore.getInstance().setCertificateChain(null);
	}
}
