package com.ellazo.security.crypto.engine;

/** RC2. */
public class RC2Engine extends BlockCipher {

	/**
	 * Runs as RC2/<mode>/<padding>, by default RC2/ECB/PKCS5Padding.
	 */
	public RC2Engine() {
		super("RC2");
	}
}
