/*
 * Derives the device key by hashing an identifier. Below Android M it uses the telephony device
 * id, from M up to but not including Q the id for slot 0, and on Q and later no telephony id at
 * all. When the id is null or empty it hashes the wlan0 MAC address text instead, or a fixed
 * constant when no wlan0 is found or the lookup fails. The key id records which source was used,
 * and BIOTPRemoteService calls deriveKey for every request and reply, so replies decrypt only if
 * each call yields the same bytes.
 */
package com.obvatro.remotebiotp;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.stealien.const_;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 사용자 단말 정보를 기반으로 암호화에 사용할 키를 생성하여 제공
 * 
 */
public class DeviceKeyProvider {

	public static DeviceKey deriveKey(Context context) {

		String deviceData = null;

		// 버전별 deviceID 할당
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			deviceData = getDeviceId(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			deviceData = getDeviceIdForSlot(context, 0);
		}

		DeviceKey deviceKey = null;
		String algorithm = const_.S3(8753);
		// Both branches hash with the same algorithm; only the source text and the key id differ.
		if (deviceData == null || deviceData.isEmpty()) { // deviceId를 구하지
															// 못한 경우
			byte[] hashedString = hashString(getWlanMacAddress(), algorithm);
			deviceKey = new DeviceKey(hashedString, const_.S3(8755));
		} else {
			byte[] hashedString = hashString(deviceData, algorithm);
			deviceKey = new DeviceKey(hashedString, const_.S3(8754));
		}
		return deviceKey;
	}

	private static String getWlanMacAddress() {

		try {
			// 	enumerate each network interface in this device
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface intf : interfaces) {

				// The first interface named wlan0, ignoring case, decides the result.
				if (intf.getName().equalsIgnoreCase("wlan0")) {

					// get the MAC address object from each interface object
					byte[] MACAddress = intf.getHardwareAddress();

					// check MAC address is null
					if (MACAddress == null) {
						// A wlan0 without a hardware address yields an empty string, which is
						// still hashed.
						return "";
					}

					// Convert address bytes to HEX string
					StringBuilder buf = new StringBuilder();
					
					for (byte aMac : MACAddress) {
						// Bytes are printed without zero padding, so 0x02 0xAB gives "2:ab:" and
						// then "2:ab" once the trailing colon is removed.
						buf.append(Integer.toHexString(aMac & 0xFF) + ":");
					}

					// remove last colon
					if (buf.length() > 0) {
						buf.deleteCharAt(buf.length() - 1);
					}

					return buf.toString();

				}

			}

		} catch (Exception e) {
		}

		// Reached when no interface is named wlan0 or when an exception above is swallowed.
		return const_.S3(8756);
	}

	private static String getDeviceIdForSlot(Context context, int slotNumber) {

		String deviceId = null;

		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (mTelephonyMgr != null) {
				// getDeviceId needs phone-state permission, and a SecurityException is caught and
				// logged, returning null, which sends deriveKey to the MAC fallback.
				deviceId = mTelephonyMgr.getDeviceId(slotNumber);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	private static byte[] hashString(String data, String algorithm) {

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance(algorithm);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		digest.reset();

		// The text is turned into bytes with the platform default charset, so the key depends on
		// that charset.
		return digest.digest(data.getBytes());
	}

	private static String getDeviceId(Context context) {

		String deviceId = null;

		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (mTelephonyMgr != null) {
				deviceId = mTelephonyMgr.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

}
