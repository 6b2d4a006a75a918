package zenvetia.core.provider.hmac;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import zenvetia.core.javax.crypto.MessageDigest;

public class HMACTest {

	/** HMAC-SHA-256 on this package's HMAC over the platform's SHA-256. */
	private static byte[] hmac(byte[] key, byte[] data) throws Exception {
		HMACwithAnyMD mac = new HMACwithAnyMD();
		mac.md = MessageDigest.getInstance("SHA-256", "SUN");
		mac.L = 32;
		mac.engineInit(new zenvetia.core.javax.crypto.spec.SecretKeySpec(key, "HMACwithSHA256"), null);
		mac.engineUpdate(data, 0, data.length);
		return mac.engineDoFinal();
	}

	@Test
	public void matchesThePlatformForShortAndLongKeys() throws Exception {
		byte[] data = "what do ya want for nothing?".getBytes("US-ASCII");
		for (byte[] key : new byte[][] { "Jefe".getBytes("US-ASCII"), new byte[100] }) {
			key[0] = key[0] == 0 ? 1 : key[0];
			Mac jdk = Mac.getInstance("HmacSHA256");
			jdk.init(new SecretKeySpec(key, "HmacSHA256"));
			assertArrayEquals(jdk.doFinal(data), hmac(key, data));
		}
	}

	@Test
	public void reInitAfterUpdateStartsAFreshMac() throws Exception {
		byte[] key = "Jefe".getBytes("US-ASCII");
		byte[] data = "what do ya want for nothing?".getBytes("US-ASCII");
		HMACwithAnyMD mac = new HMACwithAnyMD();
		mac.md = MessageDigest.getInstance("SHA-256", "SUN");
		mac.L = 32;
		zenvetia.core.javax.crypto.spec.SecretKeySpec k = new zenvetia.core.javax.crypto.spec.SecretKeySpec(key, "HMACwithSHA256");
		mac.engineInit(k, null);
		mac.engineUpdate(data, 0, 10);
		mac.engineInit(k, null);
		mac.engineUpdate(data, 0, data.length);
		assertArrayEquals(hmac(key, data), mac.engineDoFinal());
	}
}
