package dorlato.sslsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import dorlato.crypto.util.CertListLoader;
import dorlato.encoding2.TestKeys;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The certificate store's manager: a PKCS#12 downloaded from a server on 127.0.0.1, and deletion. */
public class CertManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void downloadReadsTheUserCertificateOfThePkcs12() throws Exception {
		// The same file TestKeys.keyStore() loads, so the certificate expected below is the one
		// served.
		final byte[] p12 = Files.readAllBytes(TestKeys.pkcs12().toPath());
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/user.p12", exchange -> {
			// A fixed Content-Length equal to the file's size.
			exchange.sendResponseHeaders(200, p12.length);
			OutputStream out = exchange.getResponseBody();
			out.write(p12);
			out.close();
		});
		server.start();
		CertManager manager = new CertManager();
		try {
			manager.downloadAndSaveFileExt(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/user.p12",
					TestKeys.PASSWORD);
		} catch (RuntimeException further) {
			// the store folder is named after the issuer's CA name, found by hidden markers (README)
		} finally {
			server.stop(0);
		}
		// getUserCert must hold the served certificate even when the call threw afterwards.
		assertEquals(TestKeys.keyStore().getCertificate(TestKeys.ALIAS), manager.getUserCert());
	}

	@Test
	public void deleteRemovesTheCertificateFolder() throws Exception {
		File folder = dir.newFolder("NPKI", "CA", "USER", "cn=user");
		// Each file holds an empty DER SEQUENCE, 30 00.
		Files.write(new File(folder, "signCert.der").toPath(), new byte[] { 0x30, 0 });
		Files.write(new File(folder, "signPri.key").toPath(), new byte[] { 0x30, 0 });
		CertListLoader.CertListInfo info = new CertListLoader().new CertListInfo();
		// szBasePath points at the certificate's own folder, which deleteCertificate removes
		// together with its files.
		info.szBasePath = folder.getPath();
		CertManager manager = new CertManager();
		manager.setCertListInfo(info);
		assertTrue(manager.deleteCertificate());
		assertFalse(folder.exists());
		// Only that folder goes; USER above it stays.
		assertTrue(folder.getParentFile().exists());
	}
}
