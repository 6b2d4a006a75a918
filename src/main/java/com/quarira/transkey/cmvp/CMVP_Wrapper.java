/*
 * Process-wide singleton that forwards key generation, random bytes, and encrypt and decrypt calls
 * to one module object, always passing the fixed cipherID and keyLength. initilze_Module loads the
 * module from the path the module object reports and records whether InitModule returned 1. The
 * forwarding methods do not consult that flag.
 */
package com.quarira.transkey.cmvp;

import android.content.Context;

public class CMVP_Wrapper {

	private static int cipherID = 2;

	private static int keyLength = 16;

	private static CMVP_Wrapper instance = new CMVP_Wrapper();
	private TransKeyCMVP cmvp_module = null;
	private Boolean isInitialized = false;

	/**
	 * Don't allow instantiation outside of this class.
	 **/
	private CMVP_Wrapper() {
		if (this.cmvp_module == null) {
			this.cmvp_module = new TransKeyCMVP();
		}
	}

	/**
	 * Get a reference to the singleton instance of this class.
	 * 
	 * @return
	 */
	public static CMVP_Wrapper getInstance() {
		return instance;
	}

	public byte[] GenerateSecureKey() {
		return cmvp_module.GenerateSeedKey();
	}

	/**
	 * Reads bytes big-endian, so {0x00,0x00,0x01,0x02} gives 258. A two-byte array gives 0 to
	 * 65535, and any other length gives 0.
	 */
	public int byteArrayToInt(byte[] b) {
		int value = 0;
		if (b.length == 4) {
			value = (b[0] << 24) | ((b[1] & 0xff) << 16)
					| ((b[2] & 0xff) << 8) | (b[3] & 0xff);
		} else if (b.length == 2) {
			value = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
		}

		return value;

	}

	public byte[] decryptData(byte[] encdata, int length, byte[] key) {

		return cmvp_module.decryptData(encdata, length, cipherID, key,
				keyLength);

	}

	public byte[] encryptData(byte[] orgdata, int length, byte[] key)
			throws NullPointerException {

		return cmvp_module.encryptData(orgdata, length, cipherID, key,
				keyLength);

	}

	public byte[] getRandomData(int length) {
		return cmvp_module.getRandom(length);
	}

	public int getRandomIntData(int max) {
		// Four random bytes form an int, and its absolute value is reduced modulo max. A max of
		// zero throws ArithmeticException.
		int value = Math.abs(byteArrayToInt(cmvp_module.getRandom(4))) % max;
		return value;
	}

	public Boolean initilze_Module(Context mContext) {
		String modulePath = cmvp_module.getPath_KS_MainModule(mContext);
		int module = cmvp_module.InitModule(modulePath);

		if (module == 1)
			isInitialized = true;
		else
			isInitialized = false;

		return isInitialized;
	}

	public Boolean isInitialized() {
		return isInitialized;
	}

}
