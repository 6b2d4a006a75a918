package com.sg.welleza.api.key;

/**
 * The signing and key-management certificates of one user with their private keys.
 */
public class SGCertificateSet {
	/**
	 * All four fields start null. The setters do not check that a key matches its certificate.
	 */
	private SGCertificate signCertificate;
	private SGPrivateKey signPrivateKey;
	private SGCertificate kmCertificate;
	private SGPrivateKey kmPrivateKey;

	public SGCertificate getKmCertificate() {
		return kmCertificate;
	}

	public SGPrivateKey getKmPrivateKey() {
		return kmPrivateKey;
	}

	public SGCertificate getSignCertificate() {
		return signCertificate;
	}

	public SGPrivateKey getSignPrivateKey() {
		return signPrivateKey;
	}

	public void setKmCertificate(SGCertificate kmCertificate) {
		this.kmCertificate = kmCertificate;
	}

	public void setKmPrivateKey(SGPrivateKey kmPrivateKey) {
		this.kmPrivateKey = kmPrivateKey;
	}

	public void setSignCertificate(SGCertificate signCertificate) {
		this.signCertificate = signCertificate;
	}

	public void setSignPrivateKey(SGPrivateKey signPrivateKey) {
		this.signPrivateKey = signPrivateKey;
	}
}
