package com.selvetra.ks;

import com.dalronia.securedata.ProtectedData;
import com.stealien.StringTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

public class KSUtil {
	public static final int TYPE_LANGUAGE_KR = 1;
	public static final int TYPE_LANGUAGE_US = 2;

	public static final String ver = "1.10.23";

	private static KSTranslator translator;

	private final static SecureRandom random = new SecureRandom();
	// placeholder key
	private final static byte[] key = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	private static boolean isLetter(byte b) {
		return (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z');
	}

	private static boolean isDigit(byte b) {
		return b >= '0' && b <= '9';
	}

	private static boolean isSymbol(byte b) {
		// !"#$%&'()*+,-./
		return (b >= 0x20 && b <= 0x2F) ||
		// :;<=>?@
				(b >= 0x3A && b <= 0x40) ||
				// [\]^_`
				(b >= 0x5B && b <= 0x60) ||
				// {|}~
				(b >= 0x7B && b <= 0x7E);
	}

	private static byte[] deriveKey(byte[] id) {
		// placeholder salt
		byte[] salt = { (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0 };
		KSPbkdf en = new KSPbkdf();

		byte[] dk = null;

		try {
			dk = en.deriveKey(id, salt, 1024, 16);
		} catch (KSException e) {
			e.printStackTrace();
		}

		return dk;
	}

	public static boolean bytesCmp(byte[] src, byte[] dst) {
		if (src.length != dst.length) {
			return false;
		}

		int len = src.length;
		int i = 0;

		for (i = 0; i < len; i++) {
			if (src[i] != dst[i]) {
				return false;
			}
		}

		return true;
	}

	private static boolean hasValidPadding(byte[] d) {
		if (d == null || d.length == 0) {
			return false;
		}
		int unpad = d[d.length - 1] & 0xFF;
		if (unpad < 1 || unpad > 16 || unpad > d.length) {
			return false;
		}
		int diff = 0;
		for (int i = d.length - unpad; i < d.length; i++) {
			diff |= (d[i] & 0xFF) ^ unpad;
		}
		return diff == 0;
	}

	public static byte[] codec(byte[] in) {
		// placeholder mask
		byte[] w = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00 };
		byte[] out = new byte[in.length];
		int j = 0;

		for (int i = 0; i < in.length; i++, j++) {
			if (j >= 16)
				j = 0;
			out[i] = (byte) (in[i] ^ w[j]);
		}

		return out;
	}

	public static byte[] decryptSeed(byte[] data, byte[] key, byte[] iv) {
		byte[] p = null;

		try {
			KSSeed seed = new KSSeed();

			byte[] d = seed.CBCDecrypt(data, key, iv);
			if (!hasValidPadding(d)) {
				System.out.println("invalid padding");
				removeBytes(d);
				return null;
			}
			int unpad = d[d.length - 1] & 0xFF;
			p = new byte[d.length - unpad];
			System.arraycopy(d, 0, p, 0, d.length - unpad);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	public static byte[] decryptSeedNoPadding(byte[] data, byte[] key, byte[] iv) {
		byte[] p = null;

		try {
			KSSeed seed = new KSSeed();

			p = seed.CBCDecrypt(data, key, iv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	public static int diffTime(byte[] time1, byte[] time2) {
		return (getTimeNum(time2) - getTimeNum(time1));
	}

	public static byte[] encryptSeed(byte[] data, byte[] key, byte[] iv) {
		int dl = data.length;
		int unpad = 16 - (dl % 16);

		byte[] u = new byte[dl + unpad];
		System.arraycopy(data, 0, u, 0, dl);
		for (int i = 0; i < unpad; i++) {
			u[dl + i] = (byte) unpad;
		}

		byte[] p = null;

		try {
			KSSeed seed = new KSSeed();

			p = seed.CBCEncrypt(u, key, iv);
		} catch (KSException e) {
			e.printStackTrace();
		}

		return p;
	}

	public static byte[] encryptSeedNoPadding(byte[] data, byte[] key, byte[] iv) {
		if (data.length % 16 != 0) {
			System.out.println(StringTable.get(9455));
			return null;
		}

		byte[] p = null;

		try {
			KSSeed seed = new KSSeed();

			p = seed.CBCEncrypt(data, key, iv);
		} catch (KSException e) {
			e.printStackTrace();
		}

		return p;
	}

	public static char forDigit(int digit, int radix) {
		if (digit < radix && digit >= 0) {
			if (radix >= 2 && radix <= 36) {
				char c;
				if (digit < 10) {
					c = (char) (digit + 48);
				} else {
					c = (char) (digit + 87);
				}

				return c;
			} else {
				return '\u0000';
			}
		} else {
			return '\u0000';
		}
	}

	public static byte[] getPasswdFromTranskeyEncData(byte[] transkeyData, byte[] encData) throws KSException {
		byte[] k = codec(key);
		byte[] iv = deriveKey(transkeyData);
		KSSeed seed = new KSSeed();

		try {
			byte[] decrypted = seed.CBCDecrypt(encData, k, iv);
			int pass = 0;
			for (pass = 0; pass < decrypted.length; pass++) {
				if (decrypted[pass] == 0) {
					break;
				}
			}
			byte[] passwd = new byte[pass];
			System.arraycopy(decrypted, 0, passwd, 0, pass);
			removeBytes(decrypted);

			return passwd;
		} finally {
			removeBytes(k);
			removeBytes(iv);
		}
	}

	public static int getTimeNum(byte[] time) {
		int t1 = ((time[0] - 48) * 10) + (time[1] - 48);
		int t2 = ((time[2] - 48) * 10) + (time[3] - 48);
		int t3 = ((time[4] - 48) * 10) + (time[5] - 48);

		int t = t1 * 365;
		int[] add = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
		t += add[t2 - 1];
		t += t3;
		t += t1 / 4;
		if (t2 > 2)
			t++;

		return t;
	}

	public static KSTranslator getTranslator() {
		if (translator == null)
			translator = KSTranslator.KOREAN;

		return translator;
	}

	public static String getVersion() {
		return StringTable.get(9456);
	}

	public static byte[] intToByte(int i) {
		byte[] b = new byte[4];
		b[0] = (byte) ((i >>> 24) & 0xFF);
		b[1] = (byte) ((i >>> 16) & 0xFF);
		b[2] = (byte) ((i >>> 8) & 0xFF);
		b[3] = (byte) ((i >>> 0) & 0xFF);

		return b;
	}

	public static boolean isISOControl(char c) {
		return c <= 159 && (c < 32 || c >= 127);
	}

	public static boolean isStrongPassword(ProtectedData protectedData) throws KSException {
		try {
			return isValidPasswordEx(protectedData.getData());
		} finally {
			protectedData.clear();
		}
	}

	@Deprecated
	public static boolean isValidPassword(byte[] password) throws KSException {
		if (password.length < 10) {
			throw new KSException(-1501);
		}

		boolean letter = false;
		boolean digit = false;
		boolean symbol = false;

		for (byte b : password) {
			if (b == '\'' || b == '\\' || b == '|' || b == '\"') {
				throw new KSException(-1505);
			}

			if (isLetter(b)) {
				letter = true;
			}

			if (isDigit(b)) {
				digit = true;
			}

			if (isSymbol(b)) {
				symbol = true;
			}
		}

		if (!letter) {
			throw new KSException(-1502);
		}

		if (!digit) {
			throw new KSException(-1503);
		}

		if (!symbol) {
			throw new KSException(-1504);
		}

		return true;
	}

	public static boolean isValidPasswordEx(byte[] password) throws KSException {
		if (!isValidPassword(password)) {
			return false;
		}

		int i = 0;

		// 3개 이상 연속 문자 체크
		for (int idx = 0; idx < password.length - 1; idx++) {
			if (password[idx] == password[idx + 1]) {
				if (++i == 3) {
					throw new KSException(-1506);
				}
			} else if (i > 0) {
				i = 0;
			}
		}

		// 2개 이상 문자열 Rotating 체크
		i = 0;
		for (int idx = 0; idx < password.length - 3; idx++) {
			if (password[idx] == password[idx + 2] && password[idx + 1] == password[idx + 3]) {
				if (++i == 2) {
					throw new KSException(-1507);
				}
			} else if (i > 0) {
				i = 0;
			}
		}

		// 3자리 문자열이 반복되면 오류코드를 응답해줍니다.
		for (int idx = 0; idx < password.length - 5; idx++) {
			if (password[idx] == password[idx + 3] && password[idx + 1] == password[idx + 4]
					&& password[idx + 2] == password[idx + 5]) {
				throw new KSException(-1508);
			}
		}

		// 3개 이상 오름차순 문자 체크
		i = 0;
		for (int idx = 0; idx < password.length - 1; idx++) {
			if (password[idx] == password[idx + 1] - 1) {
				if (++i == 3) {
					throw new KSException(-1509);
				}
			} else if (i > 0) {
				i = 0;
			}
		}

		// 3개 이상 내림차순 문자 체크
		i = 0;
		for (int idx = 0; idx < password.length - 1; idx++) {
			if (password[idx] == password[idx + 1] + 1) {
				if (++i == 3) {
					throw new KSException(-1509);
				}
			} else if (i > 0) {
				i = 0;
			}
		}

		return true;
	}

	public static String makeKeyFilePath(String keyfilepath) {
		String signKeyfilePath = keyfilepath;
		String defaultKeyfileStr = StringTable.get(9457);
		String kmcstr = StringTable.get(9458);

		if (signKeyfilePath.contains(defaultKeyfileStr)) {
			signKeyfilePath = signKeyfilePath.replace(defaultKeyfileStr, "");
		} else if (signKeyfilePath.contains(kmcstr)) {
			signKeyfilePath = signKeyfilePath.replace(kmcstr, "");
		}

		File sign = new File(signKeyfilePath + kmcstr);
		if (sign.exists() && signKeyfilePath.contains(StringTable.get(9459))) {
			signKeyfilePath += kmcstr;
		} else if (signKeyfilePath.contains(StringTable.get(9460))) {
			if (signKeyfilePath.contains(StringTable.get(9461))) {
				signKeyfilePath = signKeyfilePath.replace(StringTable.get(9461), StringTable.get(9462));
			}
		} else {
			signKeyfilePath = null;
		}

		return signKeyfilePath;
	}

	public static String makeSignCertFilePath(String keyfilepath) {
		String signKeyfilePath = keyfilepath;
		String defaultKeyfileStr = StringTable.get(9463);
		String kmcstr = StringTable.get(9464);

		if (signKeyfilePath.contains(defaultKeyfileStr)) {
			signKeyfilePath = signKeyfilePath.replace(defaultKeyfileStr, "");
		} else if (signKeyfilePath.contains(kmcstr)) {
			signKeyfilePath = signKeyfilePath.replace(kmcstr, "");
		}

		String strippedPath = signKeyfilePath;

		File sign = new File(signKeyfilePath + defaultKeyfileStr);
		if (sign.exists() && signKeyfilePath.contains(StringTable.get(9465))) {
			signKeyfilePath += defaultKeyfileStr;
		} else if (signKeyfilePath.contains(StringTable.get(9466))) {
			if (signKeyfilePath.contains(StringTable.get(9467))) {
				signKeyfilePath = signKeyfilePath.replace(StringTable.get(9467), StringTable.get(9468));
			}
		} else {
			signKeyfilePath = null;
		}

		if (signKeyfilePath == null) {
			signKeyfilePath = strippedPath;

		}

		return signKeyfilePath;
	}

	public static byte[] readFile(String path) throws IOException {
		if (path == null || path.length() == 0) {
			throw new IOException(StringTable.get(9470));
		}

		File f = new File(path);
		if (!f.exists()) {
			throw new IOException(StringTable.get(9469));
		}

		int size = (int) (f.length());

		if (size == 0) {
			return null;
		} else {
			byte[] readBytes = new byte[size];
			FileInputStream fis = new FileInputStream(path);
			fis.read(readBytes);
			fis.close();

			return readBytes;
		}
	}

	public static void removeBytes(byte[] buf) {
		if (buf == null) {
			return;
		}

		random.nextBytes(buf);

		for (int i = 0; i < buf.length; i++) {
			buf[i] = 0x00;
		}
	}

	public static void saveFile(String path, byte[] bytes) throws IOException {
		FileOutputStream fos = new FileOutputStream(path, true);
		fos.write(bytes);
		fos.close();
	}

	public static void saveFile(String path, byte[] bytes, int off, int len) throws IOException {
		FileOutputStream fos = new FileOutputStream(path, true);
		fos.write(bytes, off, len);
		fos.close();
	}

	public static void saveFileAppend(String path, byte[] bytes, boolean append) throws IOException {
		FileOutputStream fos = new FileOutputStream(path, append);
		fos.write(bytes);
		fos.close();
	}

	public static void setLanguage(int language) {
		if (language == TYPE_LANGUAGE_KR) {
			setTranslator(KSTranslator.KOREAN);
		}
		if (language == TYPE_LANGUAGE_US) {
			setTranslator(KSTranslator.ENGLISH);
		}
	}

	public static void setTranslator(KSTranslator newTranslator) {
		translator = newTranslator;
	}
}
