package com.ellazo.security.crypto.engine;

/** RC4. */
public class RC4Engine extends BlockCipher {

	/**
	 * ARCFOUR is the name the platform's cipher lookup uses for RC4.
	 */
	public RC4Engine() {
		super("ARCFOUR");
	}
}
