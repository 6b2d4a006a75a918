package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.key.SGCertificate;

/**
 * Signature information of PKCS #7 SignedData.
 */
public class SGSignatureInfo {
	// signature time
	private String signTime = null;

	// signer certificate
	private SGCertificate sgCertificate = null;

	/**
	 * Either field may be null; the no-argument constructor leaves both null.
	 */
	public SGSignatureInfo(SGCertificate sgCert, String signTime) {
		this.signTime = signTime;
		this.sgCertificate = sgCert;
	}

	public SGSignatureInfo() {

	}

	/**
	 * A function that returns the certificate used to sign the PKCS #7 SignedData.
	 * 
	 * @return SGCertificate Certificate used for signing
	 */
	public SGCertificate getSignCertificate() {
		return sgCertificate;
	}

	/**
	 * A function that returns the signature time of PKCS #7 SignedData.
	 * 
	 * @return signature time
	 */
	public String getSignTime() {
		return signTime;
	}

}
