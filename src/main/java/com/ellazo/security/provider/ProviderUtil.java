package com.ellazo.security.provider;

import java.security.SecureRandom;

/** Values the provider keeps for the running process. */
public class ProviderUtil {
	/**
	 * Drawn lazily under the class lock, then the same for the rest of the process.
	 */
	private static byte[] securitySalt;

	/** A 16-byte salt, drawn once for the running process. */
	public static synchronized byte[] getSecuritySalt() {
		if (securitySalt == null) {
			securitySalt = new byte[16];
			new SecureRandom().nextBytes(securitySalt);
		}
		// Returns a copy, so callers cannot change the salt that later calls return.
		return securitySalt.clone();
	}
}
