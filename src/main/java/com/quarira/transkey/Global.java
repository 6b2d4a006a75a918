package com.quarira.transkey;

/**
 * Keypad-wide switches: debug logging, and which cipher encrypts keys (0 the built-in SEED-CBC,
 * 1 the CMVP module).
 */
public class Global {
	public static boolean debug = false;
	/**
	 * 0 uses SSCrypto_SeedCBC and 1 uses TransKeyCMVP to encrypt keys.
	 */
	public static int useModule = 0;
	public static int CMVP_MODULE_SUPPORT_MODE = 0;
}
