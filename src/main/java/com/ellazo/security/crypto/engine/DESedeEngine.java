package com.ellazo.security.crypto.engine;

/** DESede. */
public class DESedeEngine extends BlockCipher {

	/**
	 * Runs as DESede/<mode>/<padding>, by default DESede/ECB/PKCS5Padding.
	 */
	public DESedeEngine() {
		super("DESede");
	}
}
