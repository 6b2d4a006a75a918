package com.dalleria.ksdevice;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class KSDeviceTest {
	@Test
	public void deviceIdIsTheHmacSha1OfTheDeviceInfoUnderTheAppKey() throws Exception {
		KSDevice device = new KSDevice(RuntimeEnvironment.getApplication(), "kr.co.prilevio.kiwoomherosd");
		byte[] pkid = "app-key-0123".getBytes();
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(pkid, "HmacSHA1"));
		// The expected ID is the HMAC-SHA1 as 40 uppercase hex digits, zero-padded so that a
		// leading zero octet keeps the width.
		String expected = String.format("%040X", new BigInteger(1, mac.doFinal("device-info".getBytes())));

		assertEquals(expected, device.getId("device-info", pkid));
	}
}
