package com.sg.welleza.api.crypto;

import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.util.HashMap;
import java.util.Map;

/**
 * OCSP settings: the responder address (one for all, or one per issuer DN), the time-out, and how
 * the request is authenticated (login type 1: signed with a certificate and key; 2: id and password).
 */
public class OCSPValidateParameter extends ValidateParameter {
	private String url;
	/**
	 * Keys are issuer DNs compared as exact strings, so a DN spelled differently finds no address.
	 */
	private final Map<String, String> issuerUrls = new HashMap<String, String>();
	/**
	 * The timeout stays 0 until setTimeout is called.
	 */
	private int timeout;
	/**
	 * The login type is 0 until setLogin or setSigner is called; the later call decides it, but
	 * the other call's fields stay set.
	 */
	private int loginType;
	private SGCertificate ocspCertificate;
	private SGPrivateKey ocspPrivateKey;
	private String id;
	private String password;

	public String getId() {
		return id;
	}

	public int getLoginType() {
		return loginType;
	}

	public SGCertificate getOcspCertificate() {
		return ocspCertificate;
	}

	public SGPrivateKey getOscpPrivateKey() {
		return ocspPrivateKey;
	}

	public String getPassword() {
		return password;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getURL() {
		return url;
	}

	/** The responder address set for certificates of this issuer, or null. */
	public String getURL(String issuerDN) {
		// This does not fall back to the address given by setURL(String).
		return issuerUrls.get(issuerDN);
	}

	/** Login type 2: the request carries an id and password. */
	public void setLogin(String id, String password) {
		this.loginType = 2;
		this.id = id;
		this.password = password;
	}

	/** Login type 1: the request is signed with this certificate and key. */
	public void setSigner(SGCertificate certificate, SGPrivateKey privateKey) {
		this.loginType = 1;
		this.ocspCertificate = certificate;
		this.ocspPrivateKey = privateKey;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setURL(String url) {
		this.url = url;
	}

	/**
	 * A second call for the same DN replaces the earlier address.
	 */
	public void setURL(String issuerDN, String url) {
		issuerUrls.put(issuerDN, url);
	}
}
