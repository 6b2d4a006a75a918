package com.quarira.transkey.pbkdf;

/**
 * PBKDF2 over HMAC-SHA1, AES-256, HMAC-SHA256.
 */
public class PBKDF2_SHA1_AES256_HMAC_SHA256 implements CipherMacSpec {
	@Override
	public CipherMacSpec create() {
		return new PBKDF2_SHA1_AES256_HMAC_SHA256();
	}

	/**
	 * The MAC is HMAC-SHA256 whatever hash PBKDF2 uses.
	 */
	protected String hmacAlg() {
		return "HmacSHA256";
	}

	@Override
	public String name() {
		return "PBKDF2_SHA1_AES256_HMAC_SHA256";
	}
}
