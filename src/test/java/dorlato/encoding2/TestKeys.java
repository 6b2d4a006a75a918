package dorlato.encoding2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

/**
 * An RSA key with a self-signed certificate for CN=localhost, made once per run by the JDK's
 * keytool into a PKCS#12 file.
 */
public final class TestKeys {
	public static final String ALIAS = "server";
	public static final String PASSWORD = "changeit";
	private static File p12;

	private TestKeys() {
	}

	/**
	 * Synchronized so concurrent callers run keytool once per JVM; later calls return the same
	 * file.
	 */
	public static synchronized File pkcs12() throws Exception {
		if (p12 == null) {
			File dir = Files.createTempDirectory("dorlato-keys").toFile();
			File f = new File(dir, "server.p12");
			// The running JDK's keytool, so KeyStore.getInstance("PKCS12") in this JVM can load
			// its output.
			String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize",
					"2048", "-sigalg", "SHA256withRSA", "-dname", "CN=localhost", "-validity", "2", "-storetype",
					"PKCS12", "-keystore", f.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
					.redirectErrorStream(true).start();
			// Both a zero exit and the file are required; p12 stays null on failure, so the next
			// call tries again.
			if (p.waitFor() != 0 || !f.exists()) {
				throw new IllegalStateException("keytool failed");
			}
			p12 = f;
		}
		return p12;
	}

	/**
	 * Every call loads a new KeyStore from the file, so changes to one never reach another caller.
	 */
	public static KeyStore keyStore() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(pkcs12());
		try {
			ks.load(in, PASSWORD.toCharArray());
		} finally {
			in.close();
		}
		return ks;
	}
}
