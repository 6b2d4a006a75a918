package com.selvetra.ks;

import com.quarira.transkey.pbkdf.PBKDF;

import java.security.GeneralSecurityException;

/**
 * PBKDF2 with HMAC-SHA1 (RFC 8018), over the keypad library's PBKDF2 routine.
 */
public class KSPbkdf {
	public byte[] deriveKey(byte[] password, byte[] salt, int iterations, int keyLength) throws KSException {
		try {
			// Both library failures, including rejected arguments, come out as KSException(-3001),
			// the code KSSeed uses.
			return PBKDF.pbkdf2("HmacSHA1", password, salt, iterations, keyLength);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new KSException(-3001);
		}
	}
}
