package com.quarira.transkey.pbkdf;

/**
 * A named key-derivation and MAC suite that can make a fresh instance of itself.
 */
public interface CipherMacSpec {
	/**
	 * Returns a new instance, so callers do not share one spec object.
	 */
	CipherMacSpec create();

	String name();
}
