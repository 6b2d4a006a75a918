package com.sg.welleza.api.cmp2.impl;

import com.sg.welleza.api.key.SGCertificate;

/**
 * What a CA's general response tells: its protocol encryption certificate and the key algorithm
 * and length it wants.
 */
public class GeneralMessageData {
	private SGCertificate caProtEncCert;
	private String keyAlgorithmOid;
	private int keyLength;

	public SGCertificate getCaProtEncCert() {
		return caProtEncCert;
	}

	public void setCaProtEncCert(SGCertificate caProtEncCert) {
		this.caProtEncCert = caProtEncCert;
	}

	/**
	 * Both stay at null and 0 until set.
	 */
	public void setKeyAlgorithmOid(String keyAlgorithmOid) {
		this.keyAlgorithmOid = keyAlgorithmOid;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}
}
