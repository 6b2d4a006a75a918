package com.selvetra.ks;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A certificate as the store keeps it: the DER certificate file and its encrypted private key
 * file (signCert.der and signPri.key in one folder, unless other paths are given). A
 * certificate that does not parse throws KSException(-101).
 */
public class KSCertificate {
	private final byte[] cert;
	private final String dirPath;
	private final String certPath;
	private final String keyPath;
	private final KSX509Util x509;

	/**
	 * Parses the certificate at once, so a malformed one fails here rather than on first use.
	 */
	public KSCertificate(byte[] cert, String dirPath, String certPath, String keyPath) throws KSException {
		if (cert == null) {
			throw new KSException(-101);
		}
		this.cert = cert;
		this.dirPath = dirPath;
		this.certPath = certPath;
		this.keyPath = keyPath;
		this.x509 = new KSX509Util(cert);
	}

	/** A certificate in dirPath with the usual file names there. */
	public KSCertificate(byte[] cert, String dirPath) throws KSException {
		// The paths are dirPath/signCert.der and dirPath/signPri.key.
		this(cert, dirPath, new File(dirPath, "signCert.der").getPath(), new File(dirPath, "signPri.key").getPath());
	}

	/**
	 * Same value as getDirPath.
	 */
	public String getPath() {
		return dirPath;
	}

	public String getDirPath() {
		return dirPath;
	}

	public String getCertPath() {
		return certPath;
	}

	public String getKeyPath() {
		return keyPath;
	}

	public byte[] getCertByteArray() {
		return cert;
	}

	/** The encrypted private key file's bytes, or null when it cannot be read. */
	public byte[] getKeyByteArray() {
		// Read from disk on every call, not cached.
		try {
			return KSUtil.readFile(keyPath);
		} catch (IOException e) {
			return null;
		}
	}

	public boolean isKeyFileExist() {
		// A path that names a folder counts as missing.
		return keyPath != null && new File(keyPath).isFile();
	}

	/** A version 3 certificate with a certificate policy, the form of a user certificate. */
	public boolean isValidFormat() {
		// A version 1 certificate, or one without a policy extension, fails this test.
		return x509.version == 3 && x509.extensions.policy != null;
	}

	public boolean isExpired() {
		return isExpiredTime() < 0;
	}

	/** Days from today (UTC) to the last valid day; negative once expired. */
	public int isExpiredTime() {
		// Today as yyMMdd in UTC, the form notAfter is compared in; Locale.US keeps the digits
		// ASCII.
		SimpleDateFormat today = new SimpleDateFormat("yyMMdd", Locale.US);
		today.setTimeZone(TimeZone.getTimeZone("UTC"));
		return KSUtil.diffTime(today.format(new Date()).getBytes(), x509.notAfter);
	}

	public String getExpiredTime() {
		return x509.getNotAfterText();
	}

	public String getSubjectDn() {
		return x509.getSubjectDnText();
	}

	public String getIssuerDn() {
		return x509.getIssuerDn();
	}

	public String getIssuerCn() {
		// Empty rather than null when the issuer has no CN; the bytes are read with the default
		// charset.
		return x509.issuer.commonName == null ? "" : new String(x509.issuer.commonName);
	}

	public String getIssuerName() throws UnsupportedEncodingException {
		return x509.getIssuerName();
	}

	public String getSerialNumberHex() {
		return x509.getSerialHex();
	}

	/** The certificate policy OID in dotted form, "" without one. */
	public String getOID() {
		return x509.getSubjectCommonName();
	}

	public String getPolicy() {
		// A certificate without a policy passes null to the translator.
		return KSUtil.getTranslator().TranslatePolicy(x509.extensions.policy == null ? null : x509.extensions.policy.oid);
	}
}
