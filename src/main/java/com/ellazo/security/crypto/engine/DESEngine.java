package com.ellazo.security.crypto.engine;

/** DES. */
public class DESEngine extends BlockCipher {

	/**
	 * Runs as DES/<mode>/<padding>, by default DES/ECB/PKCS5Padding.
	 */
	public DESEngine() {
		super("DES");
	}
}
