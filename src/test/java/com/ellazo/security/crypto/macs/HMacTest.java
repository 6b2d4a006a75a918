package com.ellazo.security.crypto.macs;

import static org.junit.Assert.assertArrayEquals;

import com.ellazo.security.crypto.KeyParameter;
import com.ellazo.security.crypto.digests.SHA1Digest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The HMAC-SHA1 that PKCS8Util's PBKDF2 runs on, against the platform's. */
public class HMacTest {

	@Test
	public void matchesThePlatformAndRestartsAfterEachMac() throws Exception {
		// An 80-octet key is longer than SHA-1's 64-octet block, so HMAC hashes it first; this
		// path is exercised here.
		byte[] key = new byte[80];
		byte[] data = "salt and block index".getBytes("US-ASCII");
		Mac jdk = Mac.getInstance("HmacSHA1");
		jdk.init(new SecretKeySpec(key, "HmacSHA1"));
		byte[] expected = jdk.doFinal(data);

		HMac mac = new HMac(new SHA1Digest());
		mac.init(new KeyParameter(key));
		// The second round checks that doFinal leaves the MAC ready for a fresh message under the
		// same key.
		for (int round = 0; round < 2; round++) {
			byte[] out = new byte[mac.getMacSize()];
			mac.update(data, 0, data.length);
			mac.doFinal(out, 0);
			assertArrayEquals(expected, out);
		}
	}
}
