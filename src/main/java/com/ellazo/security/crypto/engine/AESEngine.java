package com.ellazo.security.crypto.engine;

/** AES. */
public class AESEngine extends BlockCipher {

	/**
	 * Runs as AES/<mode>/<padding>, by default AES/ECB/PKCS5Padding.
	 */
	public AESEngine() {
		super("AES");
	}
}
