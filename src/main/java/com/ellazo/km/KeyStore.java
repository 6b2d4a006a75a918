package com.ellazo.km;

import com.ellazo.crypto.config.CertificateInfo;
import com.ellazo.crypto.config.ConfigException;
import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key-management store: the certificates and private keys named in the configuration, loaded
 * once by initStore. Keys leave the store only as KMPrivateKey aliases ("id/use", use 0 signing,
 * 1 key management), which transform turns back into keys. Null until initStore has run.
 */
public class KeyStore {
	private static KeyStore instance = null;

	private final String defaultId;
	private final Map<String, SGCertificate> certificates = new HashMap<String, SGCertificate>();
	private final Map<String, SGPrivateKey> privateKeys = new HashMap<String, SGPrivateKey>();

	private KeyStore(CertificateInfo info) throws IOException, SGCryptoException {
		// Taken from the default certificate even when its files are missing. In that case
		// getPrivateKey(use) throws.
		this.defaultId = info.getDefaultCertificate().getId();
		List ids = info.getCertificateIds();
		for (int i = 0; i < ids.size(); i++) {
			CertificateInfo.Certificate c = info.getCertificate((String) ids.get(i));
			// A text password takes precedence over the password file. The file's content is
			// trimmed, so a trailing line break is not part of it.
			String password = c.getPassword().getTextData() != null ? c.getPassword().getTextData()
					: SGFile.readString(c.getPassword().getFileName()).trim();
			// Each id gives the aliases id/0 (signing) and id/1 (key management). A missing pair
			// only leaves its alias out.
			load(c.getId(), 0, c.getDir(), c.getSignCertFileName(), c.getSignKeyFileName(), password);
			load(c.getId(), 1, c.getDir(), c.getKmCertFileName(), c.getKmKeyFileName(), password);
		}
	}

	private void load(String id, int use, String dir, String certFile, String keyFile, String password) throws IOException, SGCryptoException {
		// A pair is skipped silently when a name is null or the certificate file is absent. The
		// key file is read without any such check.
		if (certFile == null || keyFile == null || !new File(dir, certFile).exists()) return;
		String alias = id + "/" + use;
		certificates.put(alias, SGCertificateFactory.getInstance().generateCertificate(SGFile.readBytes(new File(dir, certFile).getPath())));
		privateKeys.put(alias, SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes(new File(dir, keyFile).getPath()), password));
	}

	public static synchronized KeyStore getInstance() {
		return instance;
	}

	public static synchronized void initStore(CryptoConfig conf) throws IOException, ConfigException, SGCryptoException {
		if (conf.getCertificateInfo() == null) throw new ConfigException("no certificates configured");
		// Assigned only after the whole store has loaded. A failing load leaves the earlier store,
		// or null, in place.
		instance = new KeyStore(conf.getCertificateInfo());
	}

	/** HMAC-SHA1 of the data, keyed by the SHA-1 of the default signing key. */
	public byte[] digest(byte[] data) {
		try {
			// The key is the 20-byte SHA-1 of the default signing key's encoding, so it changes
			// with that key. Any failure, a missing key included, becomes IllegalStateException.
			byte[] key = MessageDigest.getInstance("SHA-1").digest(transform(getPrivateKey(0)).getEncoded());
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key, "HmacSHA1"));
			return mac.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public SGCertificate getCertificate(int use) {
		return getCertificate(defaultId, use);
	}

	public SGCertificate getCertificate(String id, int use) {
		return certificates.get(id + "/" + use);
	}

	public KMPrivateKey getPrivateKey(int use) {
		return getPrivateKey(defaultId, use);
	}

	public KMPrivateKey getPrivateKey(String id, int use) {
		String alias = id + "/" + use;
		// Checked here so every key handed out names an alias loaded in this store.
		if (!privateKeys.containsKey(alias)) throw new IllegalArgumentException("no key " + alias);
		return new KMPrivateKey(alias);
	}

	public SGPrivateKey transform(KMPrivateKey key) {
		return privateKeys.get(key.getAlias());
	}

	public SGSecretKey transform(KMSecretKey key) {
		return new SGSecretKey(key.getEncoded(), key.getIv());
	}

	public KMSecretKey transform(SGSecretKey key) {
		return new KMSecretKey(key.getKey(), key.getIv(), key.getKey().length);
	}
}
