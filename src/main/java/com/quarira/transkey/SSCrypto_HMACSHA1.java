package com.quarira.transkey;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 of a text (its ASCII hex) under the first keyLength bytes of a key.
 */
public class SSCrypto_HMACSHA1 {
	public static byte[] getHmacSHA1(String data, byte[] key, int keyLength) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// keyLength must lie within key, or SecretKeySpec throws IllegalArgumentException.
			mac.init(new SecretKeySpec(key, 0, keyLength, "HmacSHA1"));
			// Encoded as US-ASCII, so a character outside ASCII becomes '?' before it is hashed.
			return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
