/*
 * Works on password-encrypted private key blobs through the decrypt (dEncryptedPrivateKeyInfo) and
 * re-encrypt (EncryptedPrivateKeyInfo) methods inherited from PrivateKeyCodec. It checks
 * passwords, re-encrypts a key under a new password and swaps it into the key file, returns the
 * key info's public-key bytes, and checks that a certificate matches a key by recomputing its VID
 * hash. Decrypted info is wiped after use, except in getDecryptedPrivateKey, which keeps it in
 * xcPrivateKeyInfo for getPrivateKeyInfo. The String overloads convert with getBytes() in the
 * platform default charset.
 */
package com.selvetra.ks;

import com.stealien.StringTable;

import java.io.File;
import java.io.IOException;

/**
 * PKCS#8 기반 개인키 도우미.
 *
 * <p>비밀번호 검증, 비밀번호 변경, 개인키와 인증서의 일치 검증을 위한 메서드를 제공한다.</p>
 */
@Deprecated
public class KSPkcs8Util extends PrivateKeyCodec {
	public static final String SEP = System.getProperty(StringTable.S4(9234)); //$NON-NLS-1$

	// set by getDecryptedPrivateKey, returned by getPrivateKeyInfo
	public DecryptedKeyInfo xcPrivateKeyInfo;

	/**
	 * 비밀번호를 변경한다.
	 *
	 * @param keyFilename
	 *            개인키 파일의 경로
	 * @param password
	 *            현재 비밀번호
	 * @param newPassword
	 *            새로운 비밀번호
	 * @return 에러 코드
	 */
	public int changeBytePwd(String keyFilename, byte[] password, byte[] newPassword) {
		// Results: -3607 if the read returns null, -1001 for a wrong password, -3001 on a
		// KSException, and -3003 on an IOException.
		byte[] privateKey;
		try {
			byte[] pkcs8 = KSUtil.readFile(keyFilename);

			if (pkcs8 == null) {
				return -3607;
			}

			privateKey = changedPwdPrivateKey(pkcs8, password, newPassword);
			if (privateKey == null) {
				return -1001;
			}
		} catch (KSException e) {
			return -3001;
		} catch (IOException e) {
			return -3003;
		}

		// finally replace with new pkcs8 file.
		File tmp = new File(keyFilename + ".tmp");
		tmp.delete(); // saveFile appends, so a leftover from an earlier try must go first
		try {
			KSUtil.saveFile(tmp.getPath(), privateKey);
		} catch (Exception e) {
			tmp.delete();
			return -3003;
		}

		try {
			File pkcs8 = new File(keyFilename);
			// The old file is deleted before the rename. If the rename fails, saveFile writes a
			// fresh file at the original path and the temporary copy is removed.
			pkcs8.delete();

			if (!tmp.renameTo(pkcs8)) {
				KSUtil.saveFile(keyFilename, privateKey);
				tmp.delete();
			}

			// 0 means the file now holds the key under newPassword. Any exception during the swap
			// returns -3003.
			return 0;
		} catch (Exception e) {
		}

		return -3003;
	}

	@Deprecated
	public int changePwd(String keyFilename, String password, String newPassword) {
		return changeBytePwd(keyFilename, password.getBytes(), newPassword.getBytes());
	}

	/**
	 * 개인키의 비밀번호를 갱신한다.
	 */
	public byte[] changedPwdPrivateKey(byte[] pkcs8, byte[] password, byte[] newPassword) throws KSException {
		byte[] reenc = null;
		// A wrong password yields null here, and that null is passed on to the caller.
		DecryptedKeyInfo privateKeyInfo = dEncryptedPrivateKeyInfo(pkcs8, password);
		if (privateKeyInfo == null) {
			return null;
		}

		try {
			// The finally wipes the decrypted info even if re-encryption throws.
			reenc = EncryptedPrivateKeyInfo(privateKeyInfo.getPrivateKey(), newPassword, privateKeyInfo.getPublicKey());
		} finally {
			privateKeyInfo.wipe();
		}

		return reenc;
	}

	@Deprecated
	public byte[] changedPwdPrivateKey(byte[] pkcs8, String password, String newPassword)
			throws KSException {
		return changedPwdPrivateKey(pkcs8, password.getBytes(), newPassword.getBytes());
	}

	// 비밀번호가 맞으면 true
	public boolean checkBytePwd(String keyFilePath, byte[] password) {
		// A missing file or a read error counts as a wrong password.
		try {
			byte[] bytes = KSUtil.readFile(keyFilePath);
			if (bytes != null) {
				return checkBytePwd(bytes, password);
			}
		} catch (IOException e) {
		}
		return false;
	}

	// 비밀번호가 맞으면 true
	public boolean checkBytePwd(byte[] keyBin, byte[] password) {
		try {
			DecryptedKeyInfo privateKeyInfo = dEncryptedPrivateKeyInfo(keyBin, password);
			boolean ret = (privateKeyInfo != null);
			if (privateKeyInfo != null) {
				privateKeyInfo.wipe();
			}

			return ret;
		} catch (KSException e) {
		}
		return false;
	}

	@Deprecated
	public boolean checkPwd(String keyFilename, String password) {
		return checkBytePwd(keyFilename, password.getBytes());
	}

	@Deprecated
	public boolean checkPwd(byte[] pkcs8, String password) {
		return checkBytePwd(pkcs8, password.getBytes());
	}

	@Deprecated
	public byte[] getDecryptedPrivateKey(byte[] pkcs8, String password) throws KSException {
		return getDecryptedPrivateKey(pkcs8, password.getBytes());
	}

	@Deprecated
	public byte[] getDecryptedPrivateKey(byte[] pkcs8, byte[] password) throws KSException {
		// The decrypted info is stored unwiped on this instance, so getPrivateKeyInfo can return
		// it later.
		DecryptedKeyInfo privateKeyInfo = dEncryptedPrivateKeyInfo(pkcs8, password);
		if (privateKeyInfo == null) {
			throw new KSException(-1001);
		}

		this.xcPrivateKeyInfo = privateKeyInfo;
		return privateKeyInfo.getPrivateKey();
	}

	@Deprecated
	public DecryptedKeyInfo getPrivateKeyInfo() throws KSException {
		// Throws until getDecryptedPrivateKey has succeeded on this same instance.
		if (xcPrivateKeyInfo == null) {
			throw new KSException(StringTable.S4(9235));
		}

		return xcPrivateKeyInfo;
	}

	@Deprecated
	public byte[] getRandom(String keyFilename, String password) {
		return getRandom(keyFilename, password.getBytes());
	}

	/**
	 * Any failure, including a read error, yields null.
	 */
	public byte[] getRandom(String keyFilename, byte[] password) {
		try {
			byte[] key = KSUtil.readFile(keyFilename);
			return decryptKeyBytes(key, password);
		} catch (Exception e) {
		}

		return null;
	}

	@Deprecated
	public byte[] getRandom(byte[] key, String password) {
		return decryptKeyBytes(key, password.getBytes());
	}

	private byte[] decryptKeyBytes(byte[] key, byte[] password) {
		DecryptedKeyInfo privateKeyInfo;
		try {
			privateKeyInfo = dEncryptedPrivateKeyInfo(key, password);
		} catch (KSException e) {
			return null;
		}

		if (privateKeyInfo == null) {
			return null;
		}

		try {
			// The return value is taken before finally wipes the info.
			return privateKeyInfo.getPublicKey();
		} finally {
			privateKeyInfo.wipe();
		}
	}

	/**
	 * 사용자의 인증서와 개인키가 일치하는가를 검증
	 *
	 * @return 에러코드
	 */
	public int selfUserByteVerify(String certFileName, String keyFileName, byte[] challenge, byte[] password) {
		byte[] certBin = null;
		byte[] pkcs8Bin = null;

		try {
			certBin = KSUtil.readFile(certFileName);
			pkcs8Bin = KSUtil.readFile(keyFileName);
		} catch (IOException e1) {
			return -3003;
		}

		KSX509Util x509Util;
		try {
			// A certificate that fails to parse returns -101.
			x509Util = new KSX509Util(certBin);
		} catch (KSException e1) {
			return -101;
		}

		byte[] vidMsg = x509Util.getVidMsg();

		// the number of VID bytes compared depends on the certificate's hash algorithm
		int fixedLen = 0;
		String hashAlgorithm = x509Util.getHashAlgorithm();
		String algorithm20 = StringTable.S4(9236);
		String algorithm32 = StringTable.S4(9237);
		// Only the two hash algorithms named by the string table are accepted. Any other returns
		// -1102 before the key is decrypted.
		if (hashAlgorithm.equals(algorithm20)) {
			fixedLen = 20;
		} else if (hashAlgorithm.equals(algorithm32)) {
			fixedLen = 32;
		} else {
			return -1102;
		}

		// decrypt the private key info
		DecryptedKeyInfo privateKeyInfo;
		try {
			privateKeyInfo = dEncryptedPrivateKeyInfo(pkcs8Bin, password);
		} catch (KSException e1) {
			return -1001;
		}

		if (privateKeyInfo == null) {
			return -1001;
		}

		// SEQUENCE { PrintableString challenge, BIT STRING value }
		byte[] publicKey = privateKeyInfo.getPublicKey();
		// Example with a 10-byte challenge and a 20-byte public key: 2 + 12 + 23 = 37 bytes, and
		// the outer length byte is 35. The one-byte short-form lengths hold for content up to 127
		// bytes.
		int cumbinedLength = 2 + (1 + 1 + challenge.length) + (1 + 1 + 1 + publicKey.length);

		byte[] combined = new byte[cumbinedLength];
		combined[0] = 0x30;
		combined[1] = (byte) ((1 + 1 + challenge.length + 1 + 1 + 1 + publicKey.length) & 0xff);
		combined[2] = 19;
		combined[3] = (byte) (challenge.length & 0xff);
		System.arraycopy(challenge, 0, combined, 4, challenge.length);
		combined[4 + challenge.length] = 3;
		combined[4 + challenge.length + 1] = (byte) ((1 + publicKey.length) & 0xff);
		// The leading zero is the BIT STRING unused-bits count, which is why the length above adds
		// 1.
		combined[4 + challenge.length + 2] = 0x0;
		System.arraycopy(publicKey, 0, combined, 4 + challenge.length + 3, publicKey.length);

		// wipe the decrypted key info
		privateKeyInfo.wipe();

		// the expected VID is the hash applied twice to the encoded sequence
		byte[] hash = new byte[32];
		byte[] realHash = new byte[32];

		// The SHA-256 path uses the native twice on 32-byte buffers. The SHA-1 path replaces
		// realHash with the digest of a digest.
		if (hashAlgorithm.equals(algorithm32)) {
			KSNative.getInstance().SHA256(hash, combined, combined.length);
			KSNative.getInstance().SHA256(realHash, hash, hash.length);
		} else if (hashAlgorithm.equals(algorithm20)) {
			KSSha1 digest = new KSSha1();

			realHash = digest.digest(digest.digest(combined));
		}

		KSUtil.removeBytes(combined);
		// Only the first fixedLen bytes are compared: 20 for the first algorithm, 32 for the
		// second. Any mismatch returns -3002.
		for (int i = 0; i < fixedLen; i++) {
			if (vidMsg[i] != realHash[i]) {
				return -3002;
			}
		}

		return 0;
	}

	@Deprecated
	public int selfUserVerify(String certFileName, String keyFileName, String challenge, String password) {
		return selfUserByteVerify(certFileName, keyFileName, challenge.getBytes(), password.getBytes());
	}

}
