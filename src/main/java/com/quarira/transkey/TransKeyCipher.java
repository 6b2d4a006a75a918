/*
 * Turns keypad ciphertext, given as hex, back into key values, and can re-encrypt the result under
 * the instance key. A key comes from generateSecureKey, from setSecureKey or from the serialized
 * constructor, and each of these builds SeedEx from it. The decrypting methods read that key. Each
 * 16-byte block is decrypted on its own with DEFAULT_IV, by SeedEx or by CMVP_Wrapper as
 * Global.useModule selects, and its first two bytes pick a KeypadView table entry that DEC_WORD
 * turns into the output value. The Ex variants first check a 40-hex-char MAC prefix over the
 * remaining text. The PBKDF2 variants gather bytes in the static pbkdfTmp before zero-padding and
 * encrypting them.
 */
package com.quarira.transkey;

import com.quarira.transkey.cmvp.CMVP_Wrapper;
import com.stealien.const_;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public class TransKeyCipher {
	/**
	 * IV passed to every SeedEx CBC call here; since each block gets its own call, each 16-byte
	 * block decrypts independently of the others.
	 */
	private static byte[] DEFAULT_IV = { 0x4D, 0x6F, 0x62, 0x69, 0x6C, 0x65, 0x54, 0x72, 0x61, 0x6E, 0x73, 0x4B, 0x65, 0x79, 0x31, 0x30 };
	/**
	 * Being static, this buffer is shared by all instances and threads. Its 256 bytes cap the
	 * PBKDF2 methods at 256 blocks: past that the store index throws and the method returns null.
	 */
	static byte[] pbkdfTmp = new byte[256];
	public static final String CIPHER_ALGORITHM_SEED = "SEED";
	/**
	 * Stays null after the no-argument and String constructors until generateSecureKey or
	 * setSecureKey builds it from the key.
	 */
	SSCrypto_SeedCBC SeedEx;
	/**
	 * Holds the algorithm name and cryptKey, and is the Serializable form the second constructor
	 * accepts.
	 */
	TransKeyCipherData transkeyCipherData;

	public TransKeyCipher() {
		super();
		this.transkeyCipherData = new TransKeyCipherData();
		// Only the algorithm name is set here, from const_.S5; no key or SeedEx exists yet.
		this.transkeyCipherData.algorithm = const_.S5(12104);
	}

	public TransKeyCipher(Serializable serializer) throws Exception {
		super();
		// Only a TransKeyCipherData restores state. SeedEx is rebuilt from its stored key, so the
		// instance can decrypt without calling generateSecureKey.
		if (serializer instanceof TransKeyCipherData) {
			this.transkeyCipherData = (TransKeyCipherData) serializer;
			SeedEx = new SSCrypto_SeedCBC();
			SeedEx.SeedContext_SetKey(this.transkeyCipherData.cryptKey);
		} else {
			throw new Exception(const_.S5(12105));
		}
	}

	public TransKeyCipher(String algorithm) {
		super();
		transkeyCipherData = new TransKeyCipherData();
		transkeyCipherData.algorithm = algorithm;
	}

	/**
	 * Permutes the low byte: bit 0 to 7, bits 6-7 to 0-1, bits 4-5 to 2-3, bits 1-2 to 4-5 and bit
	 * 3 to 6, undoing ENC_BYTE; e.g. 0x40 gives 0x01.
	 */
	static int DEC_BYTE(int val) {
		int r0, r1, r2, r3, r4;
		r0 = val;
		r1 = 0;
		r2 = 0;
		r3 = 0;
		r4 = 0;

		r1 = r0 & 1;
		r1 <<= 7;
		r2 = r0 & 0xC0;
		r2 >>= 6;
		r3 = r0 & 0x30;
		r3 >>= 2;
		r4 = r0 & 0x06;
		r4 <<= 3;
		r2 |= r3;
		r2 |= r4;
		r3 = r0 & 0x08;
		r3 <<= 3;
		r1 |= r2;
		r1 |= r3;

		return r1 & 0xFF;
	}

	/**
	 * Reverses the nibble order, then applies DEC_WORD_STEP1. The swap is its own inverse and
	 * DEC_WORD_STEP1 undoes ENC_WORD_STEP1, so DEC_WORD(ENC_WORD(v)) == v for any 16-bit v.
	 */
	public static int DEC_WORD(int val) {
		int r0, r1, r2;
		r0 = val;
		r1 = 0;
		r2 = 0;

		r0 = SIMPLE_WORD_SWAP(r0);

		r1 = DEC_WORD_STEP1(r0);

		r2 = r1;

		return r2 & 0xFFFF;
	}

	/**
	 * Swaps the two bytes and applies DEC_BYTE twice to each: the low byte becomes the high byte,
	 * and bits 8-15 become the low byte.
	 */
	static int DEC_WORD_STEP1(int val) {
		int r0, r1, r2;
		r0 = val;
		r1 = 0;
		r2 = 0;

		r0 = DEC_BYTE(r0);
		r1 = DEC_BYTE(r0);
		r1 <<= 8;

		r0 = val;
		r0 >>= 8;

		r0 = DEC_BYTE(r0);
		r2 = DEC_BYTE(r0);

		r2 |= r1;

		return r2 & 0xFFFF;

	}

	/**
	 * Inverse of DEC_BYTE: bit 7 to 0, bits 0-1 to 6-7, bits 2-3 to 4-5, bits 4-5 to 1-2 and bit 6
	 * to 3; e.g. 0x01 gives 0x40.
	 */
	static int ENC_BYTE(int val) {
		int r0, r1, r2, r3, r4;

		r0 = val;
		r1 = 0;
		r2 = 0;
		r3 = 0;
		r4 = 0;

		r1 = r0 & 0x80;
		r1 >>= 7;
		r2 = r0 & 0x03;
		r2 <<= 6;
		r3 = r0 & 0x0C;
		r3 <<= 2;
		r4 = r0 & 0x30;
		r4 >>= 3;
		r2 |= r3;
		r2 |= r4;
		r3 = r0 & 0x40;
		r3 >>= 3;
		r1 |= r2;
		r1 |= r3;

		return r1 & 0xFF;
	}

	/**
	 * Applies ENC_WORD_STEP1 before the nibble swap, the mirror of DEC_WORD's order.
	 */
	static int ENC_WORD(int val) {
		int r0, r1, r2;

		r0 = val;
		r1 = 0;
		r2 = 0;

		r0 = ENC_WORD_STEP1(r0);
		r1 = SIMPLE_WORD_SWAP(r0);
		r2 = r1;

		return r2 & 0xFFFF;

	}

	/**
	 * Same byte swap as DEC_WORD_STEP1, but with ENC_BYTE applied twice to each byte.
	 */
	static int ENC_WORD_STEP1(int val) {
		int r0, r1, r2;
		r0 = val;
		r1 = 0;
		r2 = 0;

		r0 = ENC_BYTE(r0);
		r1 = ENC_BYTE(r0);
		r1 <<= 8;

		r0 = val;
		r0 >>= 8;

		r0 = ENC_BYTE(r0);
		r2 = ENC_BYTE(r0);

		r2 |= r1;

		return r2 & 0xFFFF;
	}

	/**
	 * Reverses the four nibbles of a 16-bit value, e.g. 0x1234 becomes 0x4321; applying it twice
	 * restores the input.
	 */
	static int SIMPLE_WORD_SWAP(int val) {
		int r0, r1, r2, r3;

		r0 = val;
		r1 = 0;
		r2 = 0;
		r3 = 0;

		r1 = r0 & 0xF000;
		r1 >>= 12;
		r2 = r0 & 0x000F;
		r2 <<= 12;

		r3 = r0 & 0x00F0;
		r3 <<= 4;

		r2 |= r3;
		r3 = r0 & 0x0F00;
		r3 >>= 4;

		r1 |= r2;
		r1 |= r3;

		return r1 & 0xFFFF;
	}

	/**
	 * Each byte is masked to unsigned and written as lowercase hex by Long.toString, with a
	 * const_.S5 prefix for bytes below 0x10. The MAC checks compare this output
	 * case-insensitively.
	 */
	public static String asHexString(byte[] buf) {
		StringBuffer strbuf = new StringBuffer(buf.length * 2);
		for (int i = 0; i < buf.length; i++) {
			if (((int) buf[i] & 0xff) < 0x10)
				strbuf.append(const_.S5(12106));
			strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
		}
		return strbuf.toString();
	}

	private static String byteArrayToHexString(byte[] b) {
		String result = "";
		for (int i = 0; i < b.length; i++) {
			result += byteToHexString(b[i]);
		}
		return result;
	}

	/**
	 * Sign extension makes n negative for bytes at or above 0x80, so both nibbles are masked with
	 * 0xf; e.g. (byte)0xAB gives "ab".
	 */
	private static String byteToHexString(byte b) {
		byte HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		int n = b;
		char[] array = {
				(char) HEX_DIGITS[(n >>> 4) & 0xf],
				(char) HEX_DIGITS[n & 0xf]
		};
		return new String(array);
	}

	/**
	 * Reads an 8-char header checked against a const_.S5 value, then 32 chars of 16-byte key, then
	 * ciphertext for getDecryptCipherDataOld. Null, short input or a header mismatch returns an
	 * empty string.
	 */
	public static String decryptSecureData(String encryptedData) {
		String strResult = "";
		if (encryptedData == null || encryptedData.length() < 32) {
			return "";
		}

		byte[] header = toByteArray(encryptedData.substring(0, 8));

		if (!new String(header).equalsIgnoreCase(const_.S5(12107))) {
			System.out.println(const_.S5(12108));
			return "";
		}

		byte[] key = toByteArray(encryptedData.substring(8, 40));
		String decryptedData = encryptedData.substring(40);

		// A separate instance is keyed with the embedded key, so no existing instance's key is
		// changed.
		TransKeyCipher transkeyCipher = new TransKeyCipher(const_.S5(12109));
		transkeyCipher.setSecureKey(key);
		strResult = transkeyCipher.getDecryptCipherDataOld(decryptedData);

		return strResult;
	}

	/**
	 * Reads two hex digits per byte, high nibble first, e.g. "0aff" gives {0x0a, (byte)0xff}. An
	 * odd length throws at the final pair, since charAt(ii + 1) is past the end.
	 */
	public static byte[] toByteArray(String hexString) {
		int length = hexString.length();
		byte buf[] = new byte[length / 2];

		for (int ii = 0; ii < length; ii += 2) {
			buf[ii / 2] = (byte) ((Character.digit(hexString.charAt(ii), 16) << 4) + Character.digit(hexString.charAt(ii + 1), 16));
		}
		return buf;
	}

	/**
	 * Global.useModule 0 uses SeedEx, which needs a key set first, and 1 uses CMVP_Wrapper with
	 * cryptKey. Any other value returns the zeroed 16-byte buffer.
	 */
	public byte[] decryptData(byte[] cipherData, int dataLength) {
		byte[] decryptedData = new byte[16];
		if (Global.useModule == 0)
			SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, cipherData, dataLength, decryptedData);
		else if (Global.useModule == 1)
			decryptedData = CMVP_Wrapper.getInstance().decryptData(cipherData, dataLength, this.transkeyCipherData.cryptKey);
		return decryptedData;
	}

	/**
	 * Mirrors decryptData, with the same module choice and DEFAULT_IV; under module 0 the result
	 * is the 16-byte enc buffer.
	 */
	public byte[] encryptData(byte[] srcData, int planetext_Length) throws NullPointerException {

		byte[] pbIVec = DEFAULT_IV;
		byte[] enc = new byte[16];

		if (Global.useModule == 0)
			SeedEx.SeedContext_EncryptCbc(pbIVec, srcData, planetext_Length, enc);
		else if (Global.useModule == 1)
			enc = CMVP_Wrapper.getInstance().encryptData(srcData, planetext_Length, this.transkeyCipherData.cryptKey);
		return enc;
	}

	/**
	 * Makes a new 16-byte cryptKey from the source Global.useModule selects. It falls back to a
	 * default SecureRandom when SHA1PRNG is unavailable or CMVP_Wrapper throws
	 * NullPointerException, then rebuilds SeedEx from the key whatever the module.
	 */
	public void generateSecureKey() {
		int i;
		transkeyCipherData.cryptKey = new byte[16];
		if (Global.useModule == 0) {
			byte[] seedbuff = new byte[16];
			try {
				SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
				secureRandom.nextBytes(seedbuff);
				byte[] key = secureRandom.generateSeed(16);
				System.arraycopy(key, 0, transkeyCipherData.cryptKey, 0, 16);
			} catch (NoSuchAlgorithmException e1) {
				new SecureRandom().nextBytes(transkeyCipherData.cryptKey);
			}
		} else if (Global.useModule == 1) {
			try {
				byte[] key = CMVP_Wrapper.getInstance().GenerateSecureKey();
				System.arraycopy(key, 0, transkeyCipherData.cryptKey, 0, 16);
			} catch (NullPointerException e1) {
				new SecureRandom().nextBytes(transkeyCipherData.cryptKey);
			}
		}
		SeedEx = new SSCrypto_SeedCBC();
		SeedEx.SeedContext_SetKey(transkeyCipherData.cryptKey);
	}

	/**
	 * Decrypts each 32-hex-char block and stores one decoded byte per block in plainText[k], so
	 * plainText needs a slot for each block before the terminator. Bad length or any exception,
	 * such as a short plainText or a table index out of range, returns false.
	 */
	public boolean getDecryptCipherData(String cipherTextHex, byte[] plainText) {
		
		if (cipherTextHex == null || cipherTextHex.length() < 32  || cipherTextHex.length()%32 != 0) {
			return false;
		}

		byte[] encTextByte = toByteArray(cipherTextHex);
		byte[] tmpCipherText = new byte[16];
		byte[] tmpPlainText;
		int j = 0;
		int x = 0;
		int y = 0;
		int keyValue = 0;

		int length = cipherTextHex.length();
		int count = length / 32;

		for(int k=0 ;k<count; k++) {
			j = k*16;
			try {
				System.arraycopy(encTextByte, j, tmpCipherText, 0, tmpCipherText.length);
				tmpPlainText = new byte[16];
				if (Global.useModule == 0)
					SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, tmpCipherText, tmpCipherText.length, tmpPlainText);
				else if (Global.useModule == 1)
					tmpPlainText = CMVP_Wrapper.getInstance().decryptData(tmpCipherText, tmpCipherText.length, this.transkeyCipherData.cryptKey);

				// The first two plaintext bytes, less one, pick the table and the index. Bytes are
				// signed, so 0x80 or more gives a negative x that falls to default; e.g. 0x05,0x03
				// gives x=4, y=2 and STRING_TABLE4[2].
				x = tmpPlainText[0] - 1;
				y = tmpPlainText[1] - 1;

				// A block whose first two bytes are zero ends the input: the loop stops, the
				// method still returns true, and later plainText slots are left unchanged.
				if(x == -1 && y == -1) {
					break;
				}
				
				// Selectors 0 to 3 and any value outside 0 to 9 yield 0; only 4 to 9 read a
				// KeypadView table.
				switch (x) {
				case 0:
					keyValue = 0;
					break;
				case 1:
					keyValue = 0;
					break;
				case 2:
					keyValue = 0;
					break;
				case 3:
					keyValue = 0;
					break;
				case 4:
					keyValue = KeypadView.STRING_TABLE4[y];
					break;
				case 5:
					keyValue = KeypadView.STRING_TABLE5[y];
					break;
				case 6:
					keyValue = KeypadView.STRING_TABLE6[y];
					break;
				case 7:
					keyValue = KeypadView.STRING_TABLE7[y];
					break;
				case 8:
					keyValue = KeypadView.STRING_TABLE8[y];
					break;
				case 9:
					keyValue = KeypadView.STRING_TABLE9[y];
					break;
				default:
					keyValue = 0;
					break;
				}
				// Only the low byte of the decoded word is kept.
				plainText[k] = (byte) DEC_WORD(keyValue);
				tmpPlainText[0] = (byte) 0x00;
				tmpPlainText[1] = (byte) 0x00;
				Arrays.fill(tmpPlainText, (byte) 0x00);
				Arrays.fill(tmpCipherText, (byte) 0x00);
				
			} catch (Exception e) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Input is a 40-hex-char MAC from SSCrypto_HMACSHA1 followed by ciphertext. A length of at
	 * least 72 with remainder 8 mod 32 leaves one or more whole 32-char blocks after the prefix,
	 * and a mismatch returns false before any decryption.
	 */
	public boolean getDecryptCipherDataEx(String cipherTextHex, byte[] plainText) {
		
		if (cipherTextHex == null || cipherTextHex.length() < 72  || cipherTextHex.length()%32 != 8) {
			return false;
		}

		String sHMac = cipherTextHex.substring(0, 40);
		String sCipherText = cipherTextHex.substring(40);

		// The MAC is taken over the lowercased hex text, not the bytes, and is keyed with the
		// 16-byte cryptKey, so uppercase input still verifies.
		byte[] tmpHMacByte = SSCrypto_HMACSHA1.getHmacSHA1(sCipherText.toLowerCase(), transkeyCipherData.cryptKey, 16);
		String computedStr = asHexString(tmpHMacByte);

		if(!computedStr.equalsIgnoreCase(sHMac)) {
			return false;
		}
		
		return getDecryptCipherData(sCipherText, plainText);
	}
	
/**
 * Runs the same MAC check and decryption as getDecryptCipherDataEx.
 */
public boolean getDecryptCipherDataExWithPadding(String cipherTextHex, byte[] plainText) {
		
		if (cipherTextHex == null || cipherTextHex.length() < 72  || cipherTextHex.length()%32 != 8) {
			return false;
		}

		String sHMac = cipherTextHex.substring(0, 40);
		String sCipherText = cipherTextHex.substring(40);

		byte[] tmpHMacByte = SSCrypto_HMACSHA1.getHmacSHA1(sCipherText.toLowerCase(), transkeyCipherData.cryptKey, 16);
		String computedStr = asHexString(tmpHMacByte);

		if(!computedStr.equalsIgnoreCase(sHMac)) {
			return false;
		}
		
		return getDecryptCipherData(sCipherText, plainText);
	}

	/**
	 * Uses the same block decoding as getDecryptCipherData but returns the characters as a String
	 * and has no terminator check: a zero block gives x=-1, keyValue 0, and appends char 0. Any
	 * failure returns an empty string.
	 */
	public String getDecryptCipherDataOld(String cipherTextHex) {

		if (cipherTextHex == null || cipherTextHex.length() < 32  || cipherTextHex.length()%32 != 0) {
			return "";
		}

		byte[] encTextByte = toByteArray(cipherTextHex);
		byte[] tmpCipherText = new byte[16];
		byte[] tmpPlainText;
		int j = 0;
		int x = 0;
		int y = 0;
		int keyValue = 0;

		int length = cipherTextHex.length();
		int count = length / 32;
		String decryptedStr = "";

		for(int k=0 ;k<count; k++) {
			j = k*16;
			try {
				System.arraycopy(encTextByte, j, tmpCipherText, 0, tmpCipherText.length);
				tmpPlainText = new byte[16];
				if (Global.useModule == 0)
					SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, tmpCipherText, tmpCipherText.length, tmpPlainText);
				else if (Global.useModule == 1)
					tmpPlainText = CMVP_Wrapper.getInstance().decryptData(tmpCipherText, tmpCipherText.length, this.transkeyCipherData.cryptKey);

				x = tmpPlainText[0] - 1;
				y = tmpPlainText[1] - 1;

				switch (x) {
				case 0:
					keyValue = 0;
					break;
				case 1:
					keyValue = 0;
					break;
				case 2:
					keyValue = 0;
					break;
				case 3:
					keyValue = 0;
					break;
				case 4:
					keyValue = KeypadView.STRING_TABLE4[y];
					break;
				case 5:
					keyValue = KeypadView.STRING_TABLE5[y];
					break;
				case 6:
					keyValue = KeypadView.STRING_TABLE6[y];
					break;
				case 7:
					keyValue = KeypadView.STRING_TABLE7[y];
					break;
				case 8:
					keyValue = KeypadView.STRING_TABLE8[y];
					break;
				case 9:
					keyValue = KeypadView.STRING_TABLE9[y];
					break;
				default:
					keyValue = 0;
					break;
				}
				// The cast to char keeps all 16 bits of DEC_WORD, unlike the byte casts in the
				// other methods.
				char decrypted = (char) DEC_WORD(keyValue);
				decryptedStr += decrypted;
			} catch (Exception e) {
				return "";
			}
		}
		
		return decryptedStr;
	}
	
	/**
	 * Decodes the blocks into pbkdfTmp as getDecryptCipherData does, pads to a multiple of 16,
	 * encrypts with SeedContext_PBKDFEncryptCbc and returns lowercase hex. A terminating zero
	 * block, bad length or any exception returns null.
	 */
	public String getPBKDF2DataEncryptCipherData(String cipherTextHex) {
		if (cipherTextHex == null || cipherTextHex.length() < 32  || cipherTextHex.length()%32 != 0) {
			return null;
		}

		// Cleared first so that the padding bytes after the decoded data are zero.
		Arrays.fill(pbkdfTmp, (byte)0);
		
		byte[] encTextByte = toByteArray(cipherTextHex);
		byte[] tmpCipherText = new byte[16];
		byte[] tmpPlainText;
		int j = 0;
		int x = 0;
		int y = 0;
		int keyValue = 0;

		int length = cipherTextHex.length();
		int count = length / 32;

		for(int k=0 ;k<count; k++) {
			j = k*16;
			try {
				System.arraycopy(encTextByte, j, tmpCipherText, 0, tmpCipherText.length);
				tmpPlainText = new byte[16];
				if (Global.useModule == 0)
					SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, tmpCipherText, tmpCipherText.length, tmpPlainText);
				else if (Global.useModule == 1)
					tmpPlainText = CMVP_Wrapper.getInstance().decryptData(tmpCipherText, tmpCipherText.length, this.transkeyCipherData.cryptKey);

				x = tmpPlainText[0] - 1;
				y = tmpPlainText[1] - 1;

				if(x == -1 && y == -1) {
					return null;
				}
				
				switch (x) {
				case 0:
					keyValue = 0;
					break;
				case 1:
					keyValue = 0;
					break;
				case 2:
					keyValue = 0;
					break;
				case 3:
					keyValue = 0;
					break;
				case 4:
					keyValue = KeypadView.STRING_TABLE4[y];
					break;
				case 5:
					keyValue = KeypadView.STRING_TABLE5[y];
					break;
				case 6:
					keyValue = KeypadView.STRING_TABLE6[y];
					break;
				case 7:
					keyValue = KeypadView.STRING_TABLE7[y];
					break;
				case 8:
					keyValue = KeypadView.STRING_TABLE8[y];
					break;
				case 9:
					keyValue = KeypadView.STRING_TABLE9[y];
					break;
				default:
					keyValue = 0;
					break;
				}
				pbkdfTmp[k] = (byte) DEC_WORD(keyValue);
				tmpPlainText[0] = (byte) 0x00;
				tmpPlainText[1] = (byte) 0x00;									
			} catch (Exception e) {
				return null;
			}
		}
		
		//push padding
		if(count % 16 != 0)
			count = (count/16)*16 + 16;
				
		// count has been rounded up to a multiple of 16: e.g. 5 blocks give 16 bytes, 16 stay 16
		// and 17 give 32. It cannot pass 256, because larger inputs already failed.
		byte[] res = new byte[count];
		int real = 0;
		int realLen = real + count;
		byte[] realTmp = new byte[realLen];
		
		// SeedEx is rekeyed with the same cryptKey and used here whatever Global.useModule is.
		SeedEx.SeedContext_SetKey(getSecureKey());		
		System.arraycopy(pbkdfTmp, 0, realTmp, 0, realLen);
		SeedEx.SeedContext_PBKDFEncryptCbc(DEFAULT_IV, pbkdfTmp, count, res);
		Arrays.fill(realTmp, (byte)0);
		// Clears the shared buffer so that decoded bytes are not left for the next call.
		Arrays.fill(pbkdfTmp, (byte)0);	
		return byteArrayToHexString(res);
	}
	
	/**
	 * Checks the MAC prefix as getDecryptCipherDataEx does, returning null on mismatch, then
	 * follows getPBKDF2DataEncryptCipherData on the remaining text.
	 */
	public String getPBKDF2DataEncryptCipherDataEx(String cipherTextHex) {
		if (cipherTextHex == null || cipherTextHex.length() < 72  || cipherTextHex.length()%32 != 8) {
			return null;
		}

		String sHMac = cipherTextHex.substring(0, 40);
		String sCipherText = cipherTextHex.substring(40);

		byte[] tmpHMacByte = SSCrypto_HMACSHA1.getHmacSHA1(sCipherText.toLowerCase(), transkeyCipherData.cryptKey, 16);
		String computedStr = asHexString(tmpHMacByte);

		if(!computedStr.equalsIgnoreCase(sHMac)) {
			return null;
		}
		
		Arrays.fill(pbkdfTmp, (byte)0);
		
		byte[] encTextByte = toByteArray(sCipherText);
		byte[] tmpCipherText = new byte[16];
		byte[] tmpPlainText;
		int j = 0;
		int x = 0;
		int y = 0;
		int keyValue = 0;

		int length = sCipherText.length();
		int count = length / 32;

		for(int k=0 ;k<count; k++) {
			j = k*16;
			try {
				System.arraycopy(encTextByte, j, tmpCipherText, 0, tmpCipherText.length);
				tmpPlainText = new byte[16];
				if (Global.useModule == 0)
					SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, tmpCipherText, tmpCipherText.length, tmpPlainText);
				else if (Global.useModule == 1)
					tmpPlainText = CMVP_Wrapper.getInstance().decryptData(tmpCipherText, tmpCipherText.length, this.transkeyCipherData.cryptKey);

				x = tmpPlainText[0] - 1;
				y = tmpPlainText[1] - 1;

				if(x == -1 && y == -1) {
					return null;
				}
				
				switch (x) {
				case 0:
					keyValue = 0;
					break;
				case 1:
					keyValue = 0;
					break;
				case 2:
					keyValue = 0;
					break;
				case 3:
					keyValue = 0;
					break;
				case 4:
					keyValue = KeypadView.STRING_TABLE4[y];
					break;
				case 5:
					keyValue = KeypadView.STRING_TABLE5[y];
					break;
				case 6:
					keyValue = KeypadView.STRING_TABLE6[y];
					break;
				case 7:
					keyValue = KeypadView.STRING_TABLE7[y];
					break;
				case 8:
					keyValue = KeypadView.STRING_TABLE8[y];
					break;
				case 9:
					keyValue = KeypadView.STRING_TABLE9[y];
					break;
				default:
					keyValue = 0;
					break;
				}
				pbkdfTmp[k] = (byte) DEC_WORD(keyValue);
				tmpPlainText[0] = (byte) 0x00;
				tmpPlainText[1] = (byte) 0x00;									
			} catch (Exception e) {
				return null;
			}
		}
		
		//push padding
		if(count % 16 != 0)
			count = (count/16)*16 + 16;
				
		byte[] res = new byte[count];
		int real = 0;
		int realLen = real + count;
		byte[] realTmp = new byte[realLen];
		
		SeedEx.SeedContext_SetKey(getSecureKey());		
		System.arraycopy(pbkdfTmp, 0, realTmp, 0, realLen);
		SeedEx.SeedContext_PBKDFEncryptCbc(DEFAULT_IV, pbkdfTmp, count, res);
		Arrays.fill(realTmp, (byte)0);
		Arrays.fill(pbkdfTmp, (byte)0);	
		Arrays.fill(pbkdfTmp, (byte)0);	
		return byteArrayToHexString(res);
	}
	
	/**
	 * Like getPBKDF2DataEncryptCipherDataEx, except that a terminating zero block ends the loop
	 * instead of returning null.
	 */
	public String getPBKDF2DataEncryptCipherDataExWithPadding(String cipherTextHex) {
		if (cipherTextHex == null || cipherTextHex.length() < 72  || cipherTextHex.length()%32 != 8) {
			return null;
		}

		String sHMac = cipherTextHex.substring(0, 40);
		String sCipherText = cipherTextHex.substring(40);

		byte[] tmpHMacByte = SSCrypto_HMACSHA1.getHmacSHA1(sCipherText.toLowerCase(), transkeyCipherData.cryptKey, 16);
		String computedStr = asHexString(tmpHMacByte);

		if(!computedStr.equalsIgnoreCase(sHMac)) {
			return null;
		}
		
		Arrays.fill(pbkdfTmp, (byte)0);
		
		byte[] encTextByte = toByteArray(sCipherText);
		byte[] tmpCipherText = new byte[16];
		byte[] tmpPlainText;
		int j = 0;
		int x = 0;
		int y = 0;
		int keyValue = 0;

		int length = sCipherText.length();
		int count = length / 32;

		int k;
		for(k=0 ;k<count; k++) {
			j = k*16;
			try {
				System.arraycopy(encTextByte, j, tmpCipherText, 0, tmpCipherText.length);
				tmpPlainText = new byte[16];
				if (Global.useModule == 0)
					SeedEx.SeedContext_DecryptCbc(DEFAULT_IV, tmpCipherText, tmpCipherText.length, tmpPlainText);
				else if (Global.useModule == 1)
					tmpPlainText = CMVP_Wrapper.getInstance().decryptData(tmpCipherText, tmpCipherText.length, this.transkeyCipherData.cryptKey);

				x = tmpPlainText[0] - 1;
				y = tmpPlainText[1] - 1;

				if(x == -1 && y == -1) {
					break;
				}
				
				switch (x) {
				case 0:
					keyValue = 0;
					break;
				case 1:
					keyValue = 0;
					break;
				case 2:
					keyValue = 0;
					break;
				case 3:
					keyValue = 0;
					break;
				case 4:
					keyValue = KeypadView.STRING_TABLE4[y];
					break;
				case 5:
					keyValue = KeypadView.STRING_TABLE5[y];
					break;
				case 6:
					keyValue = KeypadView.STRING_TABLE6[y];
					break;
				case 7:
					keyValue = KeypadView.STRING_TABLE7[y];
					break;
				case 8:
					keyValue = KeypadView.STRING_TABLE8[y];
					break;
				case 9:
					keyValue = KeypadView.STRING_TABLE9[y];
					break;
				default:
					keyValue = 0;
					break;
				}
				pbkdfTmp[k] = (byte) DEC_WORD(keyValue);
				tmpPlainText[0] = (byte) 0x00;
				tmpPlainText[1] = (byte) 0x00;									
			} catch (Exception e) {
				return null;
			}
		}

		// only the blocks before the terminating block are encrypted
		count = k;
		
		//push padding
		if(count % 16 != 0)
			count = (count/16)*16 + 16;
				
		// E.g. three data blocks then a zero block give k=3 and a 16-byte result, while a zero
		// first block gives count 0.
		byte[] res = new byte[count];
		int real = 0;
		int realLen = real + count;
		byte[] realTmp = new byte[realLen];
		
		SeedEx.SeedContext_SetKey(getSecureKey());		
		System.arraycopy(pbkdfTmp, 0, realTmp, 0, realLen);
		SeedEx.SeedContext_PBKDFEncryptCbc(DEFAULT_IV, pbkdfTmp, count, res);
		Arrays.fill(realTmp, (byte)0);
		Arrays.fill(pbkdfTmp, (byte)0);	
		return byteArrayToHexString(res);
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getSecureKey() {
		return transkeyCipherData.cryptKey;
	}

	/**
	 * Stores the caller's array without copying and rebuilds SeedEx from it; every SeedEx path
	 * needs this or generateSecureKey first.
	 */
	public void setSecureKey(byte[] key) {
		transkeyCipherData.cryptKey = key;
		SeedEx = new SSCrypto_SeedCBC();
		SeedEx.SeedContext_SetKey(transkeyCipherData.cryptKey);
	}
}
