/*
 * Manages on-device certificate and private-key files: it reads, saves and deletes them, checks
 * and changes key passwords, and forwards a chain check and a revocation round trip to helper
 * classes. Storage paths are built either under AppStorage.rootDir or under the app's data
 * directory, chosen by KSCertificateLoader.accessExternalStorage(). Folder names pass through
 * checkPathComponent and ensureSubDir before anything is written. Password methods are layered:
 * ProtectedData overloads clear their holder in finally, and _T overloads first recover a byte
 * password with KSUtil.getPasswdFromTranskeyEncData and wipe it with KSUtil.removeBytes
 * afterwards; both kinds end in the byte[] overloads that call KSPkcs8Util. The only shared state
 * is InnerNativeLibraryPath, which the libInitialize overloads set.
 */
package com.selvetra.ks;

import android.content.Context;

import com.dalronia.securedata.ProtectedData;
import com.stealien.const_;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

/**
 * All members are static; AppStorage.rootDir supplies the external-storage base used by
 * getCaCertPath, getCertDir and saveCertAndKey_Km.
 */
public class KSCertificateManager implements AppStorage {

	/**
	 * Set by the libInitialize overloads: null for the no-argument form, a data-directory path for
	 * the Context form, and the plug-in path for the String form, the last only after that file is
	 * found to exist.
	 */
	public static String InnerNativeLibraryPath;

	/**
	 * Two-message handshake on one session: the KSClient's keyInit output is sent with type byte
	 * 0x01, then the reply read by receive is handed to keyFinal, whose int is returned. crlVerify
	 * treats a negative value as failure, except that -100 earns one retry with the same objects.
	 */
	private static int runKeyExchange(SessionBuffer encryptor, KSClient sessionkey) throws Exception
	{
		encryptor.send(sessionkey.keyInit(), (byte)0x01);

		return sessionkey.keyFinal(encryptor.receive());
	}

	/**
	 * Returns the MD5 digest of vid's bytes, taken in the platform default charset, as 32
	 * lowercase hex characters, or null if MD5 is unavailable; saveCertAndKey_ISP derives file
	 * names from it.
	 */
	private static String getKoreanFromVid(String vid)
	{
		MessageDigest digest;
		try
		{
			digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(vid.getBytes());

			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer();

			// Adding 0x100 before formatting forces three hex digits so substring(1) keeps a
			// leading zero: byte 0x0A gives 0x10A, then "10a", then "0a"; byte 0xFF gives "1ff",
			// then "ff".
			for (int i=0;i<messageDigest.length;i++)
				hexString.append(Integer.toString((0xFF&messageDigest[i]) + 0x100,0x10).substring(1));

			return hexString.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Deprecated
	public static int changeBytePwd(KSCertificate cert, byte[] _oldPasswd, byte[] _newPasswd)
	{
		return changePwd(cert, _oldPasswd, _newPasswd);
	}

	/**
	 * Unlike changeBytePwd_T, this checks the new password with KSUtil.isValidPassword before
	 * changing it. A KSException thrown by the check or the change becomes the return code, and
	 * -3501 means the Transkey data could not be decoded. Once decoding succeeds, both recovered
	 * passwords are wiped in finally.
	 */
	@Deprecated
	public static int changeBytePwdWithComplexity_T(KSCertificate cert, byte[] _oldPasswd_enc, byte[] _oldPasswd_random, byte[] _newPasswd_enc, byte[] _newPasswd_random)
	{
		int rtncode = 0;
		byte[] oldpasswd = null;
		byte[] newpasswd = null;

		try
		{
			oldpasswd = KSUtil.getPasswdFromTranskeyEncData(_oldPasswd_enc, _oldPasswd_random);
			newpasswd = KSUtil.getPasswdFromTranskeyEncData(_newPasswd_enc, _newPasswd_random);
		}
		catch (KSException kse)
		{
			return -3501;
		}

		try
		{
			KSUtil.isValidPassword(newpasswd);
			rtncode = changeBytePwd(cert, oldpasswd, newpasswd);
		}
		catch (KSException exception)
		{
			rtncode = exception.errorCode;
		}
		finally
		{
			KSUtil.removeBytes(oldpasswd);
			KSUtil.removeBytes(newpasswd);
		}

		return rtncode;
	}

	/**
	 * Same as changePwd_T: decoding failure gives -3501 and the new password gets no rule check.
	 */
	@Deprecated
	public static int changeBytePwd_T(KSCertificate cert, byte[] _oldPasswd_enc, byte[] _oldPasswd_random, byte[] _newPasswd_enc, byte[] _newPasswd_random)
	{
		return changePwd_T(cert, _oldPasswd_enc, _oldPasswd_random, _newPasswd_enc, _newPasswd_random);
	}

	/**
	 * getData() may throw KSException, whose errorCode is returned instead of a change result.
	 * Both holders are cleared in finally whether or not the change ran.
	 */
	public static int changePwd(KSCertificate cert, ProtectedData oldPwd, ProtectedData newPwd)
	{
		int rc = -1;

		try
		{
			rc = changePwd(cert, oldPwd.getData(), newPwd.getData());
		}
		catch (KSException e)
		{
			rc = e.errorCode;
		}
		finally
		{
			oldPwd.clear();
			newPwd.clear();
		}

		return rc;
	}

	/**
	 * String passwords are turned into bytes with getBytes(), that is, in the platform default
	 * charset.
	 */
	@Deprecated
	public static int changePwd(KSCertificate cert, String _oldPasswd, String _newPasswd)
	{
		return changeBytePwd(cert, _oldPasswd.getBytes(), _newPasswd.getBytes());
	}

	/**
	 * The key file is located by cert.getKeyPath(), and the int from KSPkcs8Util.changeBytePwd is
	 * passed through unchanged.
	 */
	@Deprecated
	public static int changePwd(KSCertificate cert, byte[] _oldPasswd, byte[] _newPasswd)
	{
		KSPkcs8Util util = new KSPkcs8Util();
		return util.changeBytePwd(cert.getKeyPath(), _oldPasswd, _newPasswd);
	}

	/**
	 * Here dn is mapped to a key file path by KSUtil.makeKeyFilePath instead of being taken from a
	 * KSCertificate.
	 */
	@Deprecated
	public static int changePwd(String dn, String _oldPasswd, String _newPasswd)
	{
		String key = KSUtil.makeKeyFilePath(dn);
		return new KSPkcs8Util().changePwd(key, _oldPasswd, _newPasswd);
	}

	/**
	 * Returns -3501 when either encrypted password fails to decode. Otherwise it returns the
	 * change result, and both recovered passwords are wiped in finally even if the change throws.
	 */
	@Deprecated
	public static int changePwd_T(KSCertificate cert, byte[] _oldPasswd_enc, byte[] _oldPasswd_random, byte[] _newPasswd_enc, byte[] _newPasswd_random)
	{
		byte[] oldpasswd = null;
		byte[] newpasswd = null;
		int oldret;

		try
		{
			oldpasswd = KSUtil.getPasswdFromTranskeyEncData(_oldPasswd_enc, _oldPasswd_random);
			newpasswd = KSUtil.getPasswdFromTranskeyEncData(_newPasswd_enc, _newPasswd_random);
		}
		catch (KSException kse)
		{
			return -3501;
		}

		try
		{
			oldret = changePwd(cert, oldpasswd, newpasswd);
		}
		finally
		{
			KSUtil.removeBytes(oldpasswd);
			KSUtil.removeBytes(newpasswd);
		}

		return oldret;
	}

	@Deprecated
	public static boolean checkBytePwd(KSCertificate cert, byte[] passwd)
	{
		return checkPwd(cert, passwd);
	}

	@Deprecated
	public static boolean checkBytePwd_T(KSCertificate cert, byte[] passwd_encrypted, byte[] passwd_random)
	{
		return checkPwd_T(cert, passwd_encrypted, passwd_random);
	}

	/**
	 * A KSException while reading the data counts as a failed check (false). The holder is cleared
	 * on every path.
	 */
	public static boolean checkPwd(KSCertificate cert, ProtectedData pwd)
	{
		boolean ret;

		try
		{
			ret = checkPwd(cert, pwd.getData());
		}
		catch (KSException e)
		{
			ret = false;
		}
		finally
		{
			pwd.clear();
		}

		return ret;
	}

	@Deprecated
	public static boolean checkPwd(KSCertificate cert, String passwd)
	{
		return checkPwd(cert, passwd.getBytes());
	}

	@Deprecated
	public static boolean checkPwd(KSCertificate cert, byte[] passwd)
	{
		KSPkcs8Util util = new KSPkcs8Util();
		return util.checkBytePwd(cert.getKeyPath(), passwd);
	}

	@Deprecated
	public static boolean checkPwd(String dn, String passwd)
	{
		String key = KSUtil.makeKeyFilePath(dn);
		return new KSPkcs8Util().checkPwd(key, passwd);
	}

	/**
	 * A decoding failure is reported as false, the same as a wrong password. The decoded bytes are
	 * wiped after the check.
	 */
	@Deprecated
	public static boolean checkPwd_T(KSCertificate cert, byte[] passwd_encrypted, byte[] passwd_random)
	{
		byte[] pwd = null;
		boolean ret;

		try
		{
			pwd = KSUtil.getPasswdFromTranskeyEncData(passwd_encrypted, passwd_random);
		}
		catch (KSException kse)
		{
			return false;
		}

		try
		{
			ret = checkPwd(cert, pwd);
		}
		finally
		{
			KSUtil.removeBytes(pwd);
		}

		return ret;
	}

	/**
	 * Passes cert.getCertPath(), which the String overload maps again through
	 * KSUtil.makeSignCertFilePath.
	 */
	public static String crlVerify(KSCertificate cert, String passwd, int timeOut)
	{
		return crlVerify(cert.getCertPath(), passwd, timeOut);
	}

	/**
	 * Every outcome is a string from const_.S3, and each failing stage has its own entry:
	 * unreadable certificate, session setup, key exchange, sending and receiving; a negative
	 * exchange code is placed between two fixed strings. The steps run in this order: read the
	 * signing certificate, open a SessionBuffer with passwd and timeOut, run the key exchange,
	 * send the encrypted, length-prefixed certificate with type 0xF0, then read one reply.
	 */
	public static String crlVerify(String strXmlDN, String passwd, int timeOut)
	{
		KSClient kic = new KSClient();
		byte[] data = null;
		byte[] ciphertext;
		byte[] result;
		String signcert = KSUtil.makeSignCertFilePath(strXmlDN);

		try
		{
			data = KSUtil.readFile(signcert);
		}
		catch (IOException e)
		{
			return const_.S3(8969);
		}

		SessionBuffer sessbuf = null;
		int ret = 0;

		try
		{
			sessbuf = new SessionBuffer(passwd, timeOut);
		}
		catch (SessionException se)
		{
			return const_.S3(8968);
		}

		try
		{
			ret = runKeyExchange(sessbuf, kic);

			if (ret < 0)
			{
				// 첫 교환이 -100이면 한 번 더 시도한다.
				if (ret == -100)
				{
					ret = runKeyExchange(sessbuf, kic);

					if (ret < 0)
					{
						return const_.S3(8962) +ret+ const_.S3(8961);
					}
				}
				else
					return const_.S3(8962) +ret+ const_.S3(8961);
			}
		}
		catch (Exception kice)
		{
			return const_.S3(8967);
		}

		try
		{
			// 앞 2바이트에 길이를 넣고 인증서를 붙인다.
			byte[] sessionBuf = new byte[2+data.length];
			// The length is big-endian in two bytes: a 1234-byte certificate (0x04D2) gets the
			// prefix bytes 0x04 and 0xD2 before its data.
			int lenByte0 = (data.length >>>8) & 0xFF;
			int lenByte1 = (data.length) & 0xFF;

			sessionBuf[0] = (byte)lenByte0;
			sessionBuf[1] = (byte)lenByte1;
			System.arraycopy(data, 0, sessionBuf, 2, data.length);

			// The KSClient that completed the key exchange is the one that encrypts the payload.
			ciphertext = kic.encrypt(sessionBuf);

			sessbuf.send(ciphertext, (byte)0xF0);

		}
		catch (Exception kice)
		{
			return const_.S3(8966);
		}

		try
		{
			result = sessbuf.receive();
		}
		catch (Exception kice)
		{
			kice.printStackTrace();
			return const_.S3(8965);
		}

		// The code checks only whether a reply arrived; the reply's content does not affect which
		// string is returned.
		if (result == null)
		{
			return const_.S3(8963);
		}
		else
			return const_.S3(8964);
	}

	/**
	 * Handles two layouts. If the path contains a marker string, only the signing certificate and
	 * key files are removed: -3007 if the certificate cannot be deleted, and in that case the key
	 * is not tried, or -3008 if the key cannot be deleted. Otherwise the certificate folder is
	 * emptied and removed; if the cert or key path is itself a directory, the work goes to
	 * deleteCert(String) with the whole path.
	 */
	public static int deleteCert(KSCertificate cert)
	{
		int rc = 0;
		String path = cert.getPath();

		if (path.contains(const_.S3(8970)))
		{
			String signcert = KSUtil.makeSignCertFilePath(cert.getCertPath());
			String key = KSUtil.makeKeyFilePath(cert.getKeyPath());
			File certFile;
			File keyFile;

			certFile = new File(signcert);
			keyFile = new File(key);

			if (!certFile.delete())
				return -3007;

			if (!keyFile.delete())
				return -3008;

			return 0;
		}
		else
		{
			File certFile = new File(cert.getCertPath());
			File keyFile = new File(cert.getKeyPath());
			File dirFile = new File(cert.getDirPath());

			if (certFile.isDirectory() || keyFile.isDirectory())
			{
				rc = deleteCert(path);
			}
			else
			{
				// deleteFolder deletes only regular files, so dirFile.delete() succeeds only if no
				// subdirectories remain. Either failure reports -3008.
				if (!deleteFolder(dirFile))
				{
					rc = -3008;
				}
				else if (!dirFile.delete())
				{
					rc = -3008;
				}
			}
		}
		return rc;
	}

	/**
	 * Both file deletions are always attempted, and the companion files are removed without
	 * affecting the result. The key is checked first, so when both deletions fail the result is
	 * -3008, not -3007. Null or empty input returns -3007 at once.
	 */
	public static int deleteCert(String xmldn)
	{
		boolean sign=false,key=false;
		String _xmldn = xmldn;

		if (xmldn == null || xmldn.equals(""))
			return -3007;

		// At most one of two marker substrings is removed, and _xmldn is used only for the
		// companion files and the final removal. The certificate and key paths are still built
		// from the unmodified xmldn.
		if (xmldn.contains(const_.S3(8971)))
			_xmldn = xmldn.replace(const_.S3(8971), "");
		else if (xmldn.contains(const_.S3(8972)))
			_xmldn = xmldn.replace(const_.S3(8972), "");

		String signcert = KSUtil.makeSignCertFilePath(xmldn);
		String _key = KSUtil.makeKeyFilePath(xmldn);
		File signFile = new File(signcert);
		File keyFile = new File(_key);
		File auth, auth2;

		if (signFile.delete())
			sign = true;

		if (keyFile.delete())
			key = true;

		auth = new File(_xmldn + const_.S3(8973));
		if (auth.exists())
			auth.delete();

		auth2 = new File(_xmldn + const_.S3(8974));
		if (auth2.exists())
			auth2.delete();

		// File.delete removes a directory only when it is empty, so this step removes a leftover
		// file or an empty folder.
		if (!xmldn.contains(const_.S3(8975)))
		{
			File nonexist = new File(_xmldn);
			if (nonexist.exists())
				nonexist.delete();
		}

		if (!key)
			return -3008;
		if (!sign)
			return -3007;
		return 0;
	}

	/**
	 * Skips entries that are not regular files, such as directories and missing paths, and ignores
	 * a false from delete. It returns false only when an exception escapes inside the try, for
	 * example the NullPointerException from a null list.
	 */
	public static boolean deleteFiles(List<String> FileList)
	{
		try
		{
			File file;

			for (String _item : FileList)
			{
				file = new File(_item);
				if (file.isFile())
				{
					file.delete();
				}
			}

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Collects every path under folder and then deletes only the files; the folder and any
	 * subdirectories remain.
	 */
	public static boolean deleteFolder(File folder)
	{
		List<String> _FileList = new LinkedList<String>();
		searchFolder(folder, _FileList);
		return deleteFiles(_FileList);
	}

	/**
	 * Walks depth-first and appends each child after its own descendants, so for a/b/c.txt the
	 * list holds the path of c.txt before the path of b. Unreadable directories are listed but not
	 * entered. A null from listFiles, for a non-directory or an I/O error, adds nothing. The list
	 * passed in is the one filled and returned.
	 */
	public static List<String> searchFolder(File folder, List<String> FileList)
	{
		File[] children = folder.listFiles();

		if (children != null)
		{
			for (File child : children)
			{
				if (child.isDirectory() && child.canRead())
				{
					FileList = searchFolder(child, FileList);
				}
				FileList.add(child.getAbsolutePath());
			}
		}

		return FileList;
	}

	/**
	 * Accepts names ending in any of three suffixes from const_.S3; DeleteCerts never looks at
	 * other names.
	 */
	private static class CertFileFilter implements FilenameFilter
	{
		@Override
		public boolean accept(File dir, String filename)
		{
			if (filename.endsWith(const_.S3(8925)))
				return true;
			else if (filename.endsWith(const_.S3(8926)))
				return true;
			else if (filename.endsWith(const_.S3(8927)))
				return true;
			return false;
		}
	}

	/**
	 * Returns false for a missing path and the delete result for a plain file. For a directory it
	 * recurses only into entries the filter accepts, and it keeps going after a failure because &=
	 * does not short-circuit. The directory itself is never deleted.
	 */
	public static boolean DeleteCerts(String folderPath)
	{
		File file = new File(folderPath);
		if (file.exists() == false)
		{
			return false;
		}

		if (file.isDirectory() == false)
		{
			return file.delete();
		}
		else
		{
			String[] listpath = file.list(new CertFileFilter());

			boolean allDeleted = true;

			for (String listelement : listpath)
			{
				allDeleted &= DeleteCerts(new File(file, listelement).getPath());
			}

			return allDeleted;
		}
	}

	/**
	 * Each named branch appends the constant it just matched, which equals ca, so every branch
	 * gives base + separator + certFolder + separator + ca. Only the base differs:
	 * AppStorage.rootDir when external storage is accessible, otherwise the app's dataDir. Nothing
	 * is created or checked on disk.
	 */
	public static String getCaCertPath(String ca, Context CurrentContext)
	{
		boolean accessExt = KSCertificateLoader.accessExternalStorage();
		final String certFolder = const_.S3(8983);
		final String fileSeparator = const_.S3(8984);
		String temppath;

		if(accessExt)
		{
			if (ca.equals(const_.S3(8982)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8982);
			else if (ca.equals(const_.S3(8981)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8981);
			else if (ca.equals(const_.S3(8980)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8980);
			else if (ca.equals(const_.S3(8979)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8979);
			else if (ca.equals(const_.S3(8978)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8978);
			else if (ca.equals(const_.S3(8977)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8977);
			else if (ca.equals(const_.S3(8976)))
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + const_.S3(8976);
			else
				temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + ca;
		}
		else
		{
			if (ca.equals(const_.S3(8982)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8982);
			else if (ca.equals(const_.S3(8981)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8981);
			else if (ca.equals(const_.S3(8980)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8980);
			else if (ca.equals(const_.S3(8979)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8979);
			else if (ca.equals(const_.S3(8978)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8978);
			else if (ca.equals(const_.S3(8977)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8977);
			else if (ca.equals(const_.S3(8976)))
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + const_.S3(8976);
			else
				temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + ca;
		}

		return temppath;
	}

	/**
	 * Gets certificate byte data.
	 *
	 * @param cert
	 *            certificate
	 * @return certificate byte data. If it fail to read, returns null.
	 */
	public static byte[] getCert(KSCertificate cert)
	{
		// Reads getCertPath() as it is, while the String overload first maps the name with
		// makeSignCertFilePath. A read error returns null.
		String strXmlDN = cert.getCertPath();
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(strXmlDN);
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}

	/**
	 * Gets certificate byte data.
	 *
	 * @param fileName
	 *            file name
	 * @return certificate byte data. If it fail to read, returns null.
	 */
	public static byte[] getCert(String fileName)
	{
		String strXmlDN = KSUtil.makeSignCertFilePath(fileName);
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(strXmlDN);
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}

	/**
	 * Gets kmCert byte data.
	 *
	 * @param cert
	 *            certificate
	 * @return kmCert byte data. If it fail to read, returns null.
	 */
	public static byte[] getKmCert(KSCertificate cert)
	{
		String strDirPath = cert.getDirPath();
		byte[] data = null;

		try
		{
			// Reads the file name that savekmCertAndKey writes into the certificate folder, so the
			// saving and loading paths must stay in step.
			data = KSUtil.readFile(strDirPath + "/kmCert.der");
		}
		catch (IOException e)
		{
			return null;
		}

		if (data == null) return null;

		return data;
	}

	/**
	 * Gets kmCert byte data.
	 * @param dirPath full path file name
	 * @return kmCert byte data. If it fail to read, returns null.
	 */
	public static byte[] getKmCert(String dirPath)
	{
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(dirPath + "/kmCert.der");
		}
		catch (IOException e)
		{
			return null;
		}

		if (data == null) return null;

		return data;
	}

	/**
	 * Gets kmPri byte data.
	 *
	 * @param cert
	 *            certificate
	 * @return kmPri byte data. If it fail to read, returns null.
	 */
	public static byte[] getKmPri(KSCertificate cert)
	{
		String strDirPath = cert.getDirPath();
		byte[] data = null;

		try
		{
			// kmPri.key is the name savekmCertAndKey uses for the km private key.
			data = KSUtil.readFile(strDirPath + "/kmPri.key");
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}

	/**
	 * Gets kmPri byte data.
	 *
	 * @param dirPath
	 *            full path file name
	 * @return kmPri byte data. If it fail to read, returns null.
	 */
	public static byte[] getKmPri(String dirPath)
	{
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(dirPath + "/kmPri.key");
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}

	/**
	 * Gets key byte data.
	 *
	 * @param cert
	 *            certificate
	 * @return key byte data. If it fail to read, returns null.
	 */
	public static byte[] getPri(KSCertificate cert)
	{
		String strXmlDN = cert.getKeyPath();
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(strXmlDN);
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}
	/**
	 * Gets key byte data.
	 *
	 * @param fileName
	 *            file name
	 * @return key byte data. If it fail to read, returns null.
	 */
	public static byte[] getPri(String fileName)
	{
		String strXmlDN = KSUtil.makeKeyFilePath(fileName);
		byte[] data = null;

		try
		{
			data = KSUtil.readFile(strXmlDN);
		}
		catch (IOException e)
		{
			return null;
		}

		return data;
	}

	/**
	 * A KSException while reading the data gives null. pwd is cleared in finally either way.
	 */
	public static byte[] getRandom(KSCertificate cert, ProtectedData pwd)
	{
		byte[] rtnbyte = null;

		try
		{
			rtnbyte = getRandom(cert, pwd.getData());
		}
		catch (KSException e)
		{
			rtnbyte = null;
		}
		finally
		{
			pwd.clear();
		}

		return rtnbyte;
	}

	@Deprecated
	public static byte[] getRandom(KSCertificate cert, String passwd)
	{
		return getRandom(cert, passwd.getBytes());
	}

	@Deprecated
	public static byte[] getRandom(KSCertificate cert, byte[] passwd)
	{
		KSPkcs8Util util = new KSPkcs8Util();
		byte[] random = null;
		random = util.getRandom(cert.getKeyPath(), passwd);
		return random;
	}

	@Deprecated
	public static byte[] getRandom(String dn, String passwd)
	{
		String key = KSUtil.makeKeyFilePath(dn);
		byte[] random = null;

		random = new KSPkcs8Util().getRandom(key, passwd);

		return random;
	}

	/**
	 * A decoding failure gives null. The decoded password is wiped after the lookup, even if it
	 * throws.
	 */
	@Deprecated
	public static byte[] getRandom_T(KSCertificate cert, byte[] passwd_encrypted, byte[] passwd_random)
	{
		byte[] pwd = null;
		byte[] rv;

		try
		{
			pwd = KSUtil.getPasswdFromTranskeyEncData(passwd_encrypted, passwd_random);
		}
		catch (KSException kse)
		{
			return null;
		}

		try
		{
			rv = getRandom(cert, pwd);
		}
		finally
		{
			KSUtil.removeBytes(pwd);
		}

		return rv;
	}

	/**
	 * Clears InnerNativeLibraryPath and then obtains the KSNative instance. The three overloads
	 * return different codes (-3701, -3700, -3702), so a caller can tell which one ran.
	 */
	public static int libInitialize()
	{
		InnerNativeLibraryPath = null;
		KSNative.getInstance();
		return -3701;
	}

	/**
	 * The field is assigned before the file check, so on -3703 it still holds the missing path.
	 */
	public static int libInitialize(Context context)
	{
		InnerNativeLibraryPath = context.getApplicationInfo().dataDir + const_.S3(8985);

		File innerlib = new File(InnerNativeLibraryPath);

		if (!innerlib.exists())
		{
			return -3703;
		}

		KSNative.getInstance();

		return -3700;
	}

	/**
	 * The field is assigned only once the file exists, so on -3703 the previous value remains.
	 */
	public static int libInitialize(String PlugInsDir)
	{
		PlugInsDir = PlugInsDir + const_.S3(8986);

		File innerlib = new File(PlugInsDir);

		if (!innerlib.exists())
		{
			return -3703;
		}

		InnerNativeLibraryPath = PlugInsDir;

		KSNative.getInstance();

		return -3702;
	}

	/**
	 * Data-directory counterpart of getCertDir, with its own block of constants. If ca equals one
	 * of four listed names and none of seven others, the result is one fixed three-level folder
	 * that ignores dn. Any other ca becomes dataDir/certFolder/ca, checked by checkPathComponent,
	 * and ensureSubDir adds the subfolder and dn. mkdirs then creates the whole path, dn leaf
	 * included, as directories, and its result is not checked.
	 */
	private static String getAppCertDir(String ca, String dn, Context CurrentContext)
	{
		final String certFolder = const_.S3(8929);
		final String fileSeparator = const_.S3(8930);
		String temppath;

		// 목록에 없는 일부 CA는 고정된 별도 경로에 저장한다.
		if (!ca.equals(const_.S3(8928)) && !ca.equals(const_.S3(8931)) && !ca.equals(const_.S3(8932))
				&& !ca.equals(const_.S3(8933)) && !ca.equals(const_.S3(8934)) && !ca.equals(const_.S3(8935))
				&& !ca.equals(const_.S3(8936))
				&& (ca.equals(const_.S3(8937)) || const_.S3(8938).equals(ca) || const_.S3(8939).equals(ca) || const_.S3(8940).equals(ca)))
		{
			temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + const_.S3(8941) + fileSeparator +
					const_.S3(8942) + fileSeparator + const_.S3(8943);
		}
		else
		{
			temppath = CurrentContext.getApplicationInfo().dataDir + fileSeparator + certFolder + fileSeparator + checkPathComponent(ca);
			temppath = ensureSubDir(temppath, dn);
		}

		File dirmake = new File(temppath);
		dirmake.mkdirs();

		return temppath;
	}

	private static String resolveCertPath(String parentDir, String dn)
	{
		return ensureSubDir(parentDir, dn);
	}

	/**
	 * Throws IllegalArgumentException for null, ".", "..", and any name containing '/', the
	 * platform separator or NUL; so "a/b" throws and "ab" comes back unchanged. This keeps each
	 * CA, id or dn value to a single path segment. saveCertAndKey and savekmCertAndKey turn the
	 * exception into false, and the _Km save methods turn it into IOException.
	 */
	private static String checkPathComponent(String name)
	{
		if (name == null || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0
				|| name.indexOf(File.separatorChar) >= 0 || name.indexOf('\0') >= 0)
			throw new IllegalArgumentException("invalid path component: " + name);
		return name;
	}

	// 하위 폴더를 대소문자 구분 없이 찾고, 없으면 만든 뒤 dn 경로를 붙인다.
	private static String ensureSubDir(String parentDir, String dn)
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append(parentDir);
		if (parentDir.endsWith(File.separator) == false)
		{
			buffer.append(File.separator);
		}

		File filedir = new File(buffer.toString());
		// The subfolder step runs only when parentDir already exists as a directory; otherwise dn
		// is appended without the subfolder.
		if (filedir.exists() && filedir.isDirectory())
		{
			String[] paths = filedir.list();
			String writepath = null;
			boolean isexist = false;

			writepath = const_.S3(8944);
			if (paths != null)
			{
				for (String path : paths)
				{
					// Reusing the existing entry's own spelling keeps a single folder even if its
					// case differs from the constant.
					if (path.equalsIgnoreCase(writepath))
					{
						isexist = true;
						buffer.append(path);
						break;
					}
				}
			}

			if (!isexist)
			{
				buffer.append(writepath);
				new File(buffer.toString()).mkdirs();
			}
		}

		buffer.append(File.separator);
		// dn must be a single path segment, so a subject DN containing '/' throws here.
		buffer.append(checkPathComponent(dn));

		return buffer.toString();
	}

	/**
	 * Same rules as getAppCertDir, but rooted at AppStorage.rootDir and using its own block of
	 * constants.
	 */
	private static String getCertDir(String ca, String dn, Context CurrentContext)
	{
		final String certFolder = const_.S3(8946);
		final String fileSeparator = const_.S3(8947);
		String temppath;

		// 목록에 없는 일부 CA는 고정된 별도 경로에 저장한다.
		if (!ca.equals(const_.S3(8945)) && !ca.equals(const_.S3(8948)) && !ca.equals(const_.S3(8949))
				&& !ca.equals(const_.S3(8950)) && !ca.equals(const_.S3(8951)) && !ca.equals(const_.S3(8952))
				&& !ca.equals(const_.S3(8953))
				&& (ca.equals(const_.S3(8954)) || const_.S3(8955).equals(ca) || const_.S3(8956).equals(ca) || const_.S3(8957).equals(ca)))
		{
			temppath = AppStorage.rootDir + fileSeparator + const_.S3(8958) + fileSeparator +
					const_.S3(8959) + fileSeparator + const_.S3(8960);
		}
		else
		{
			temppath = AppStorage.rootDir + fileSeparator + certFolder + fileSeparator + checkPathComponent(ca);
			temppath = ensureSubDir(temppath, dn);
		}

		File dirmake = new File(temppath);
		dirmake.mkdirs();

		return temppath;
	}

	/**
	 * Saves only the signing pair, under KSCertificateLoader.getDefaultStorageRoot(context).
	 */
	public static boolean saveCertAndKey(byte[] encodedcert, byte[] encryptedprivatekey, Context context) throws IOException
	{
		return saveCertAndKey(KSCertificateLoader.getDefaultStorageRoot(context), encodedcert, encryptedprivatekey, context);
	}

	/**
	 * The km pair is written only if the signing save returned true, because && short-circuits. A
	 * false from the km save leaves the signing files in place.
	 */
	public static boolean saveCertAndKey(byte[] cert, byte[] privatekey, byte[] kmCert, byte[] kmPrivatekey, Context context) throws IOException
	{
		return saveCertAndKey(KSCertificateLoader.getDefaultStorageRoot(context), cert, privatekey, context)
				&& savekmCertAndKey(KSCertificateLoader.getDefaultStorageRoot(context), kmCert, kmPrivatekey, context);
	}

	/**
	 * Parses encodedcert with KSX509Util to choose a layout. A Korean root CA certificate goes to
	 * path + subFolder as <id>_sig.cer and <id>_sig.key; any other goes to path/NPKI/<user
	 * id>/<subfolder>/<subject DN>/ as signCert.der and signPri.key. Any exception, including a
	 * rejected path component, is printed and reported as false. The certificate is written before
	 * the key, so a failed key write leaves the certificate file behind.
	 */
	public static boolean saveCertAndKey(String path, byte[] encodedcert, byte[] encryptedprivatekey, Context context)
	{
		final String subFolder = const_.S3(8987);
		final String separator = const_.S3(8988);

		String parenthPath = path;

		if (parenthPath == null)
		{
			return false;
		}

		try
		{
			// Normalises the trailing separator, so path and path + separator produce the same
			// folders.
			if (parenthPath.endsWith(separator) == false)
				parenthPath = parenthPath + separator;
			KSX509Util util = new KSX509Util(encodedcert);

			String fullpath;
			String keypath_sign;
			String korean;
			String english;

			if (util.isKoreanRootCa())
			{
				korean = checkPathComponent(new String(util.info.getIdBytes()));

				File makeDir = new File(parenthPath + subFolder);
				makeDir.mkdirs();

				fullpath = parenthPath + subFolder + korean + "_sig.cer";
				KSUtil.saveFileAppend(fullpath, encodedcert, false);
				keypath_sign = parenthPath + subFolder + korean + "_sig.key";
			}
			else
			{
				korean = checkPathComponent(new String(util.info.getUserIdBytes()));
				english = util.getSubjectDnText();

				KSCertificateLoader.createDirTree(parenthPath, context);
				// resolveCertPath goes through ensureSubDir, which inserts the case-insensitive
				// subfolder and then appends the subject DN as the last folder.
				parenthPath = resolveCertPath(parenthPath + "NPKI" + separator + korean, english);

				File dirmake = new File(parenthPath);

				dirmake.mkdirs();
				KSUtil.saveFileAppend(parenthPath + "/signCert.der", encodedcert, false);

				keypath_sign = parenthPath + "/signPri.key";
			}

			KSUtil.saveFileAppend(keypath_sign, encryptedprivatekey, false);
			return true;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return false;
		}
	}

	public static boolean saveCertAndKey_ISP(String encodedcert, String encryptedprivatekey, Context context) throws IOException
	{
		// The ISP folder is the default storage root plus a fixed suffix.
		return saveCertAndKey_ISP(encodedcert, encryptedprivatekey, KSCertificateLoader.getDefaultStorageRoot(context) + const_.S3(8989), context);
	}

	/**
	 * Saves PEM text, not DER: the certificate is decoded only to read its subject DN. The folder
	 * is created if missing, and false is returned if the path is not a directory or if anything
	 * throws, including a null digest.
	 */
	public static boolean saveCertAndKey_ISP(String encodedcert, String encryptedprivatekey, String path, Context context) throws IOException
	{
		final String fileSeparator = const_.S3(8990);

		try
		{
			KSX509Util util = new KSX509Util(KSPem.decode(encodedcert));
			String english = util.getSubjectDnText();
			// The 32 hex digits are cut to the last 8 by substring(24), and their four two-digit
			// pairs are written in reverse order: "a1b2c3d4" becomes "d4c3b2a1". That name is used
			// for both the .cert and the .priv file.
			String fullName = getKoreanFromVid(english).substring(24);
			String fullName_kor = fullName.substring(6, 8) + fullName.substring(4, 6) + fullName.substring(2, 4) + fullName.substring(0, 2);

			File pathfile = new File(path);
			if (!pathfile.exists())
			{
				pathfile.mkdirs();
			}

			if (pathfile.isDirectory() == false)
			{
				return false;
			}

			KSUtil.saveFileAppend(path + fileSeparator + fullName_kor + ".cert", encodedcert.getBytes(), false);
			KSUtil.saveFileAppend(path + fileSeparator + fullName_kor + ".priv", encryptedprivatekey.getBytes(), false);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * The certificate's user id is passed to getCertDir or getAppCertDir as the ca argument and
	 * its subject DN as dn; accessExternalStorage decides which. A certificate that KSX509Util
	 * cannot parse returns false. A failure while creating folders or writing is printed and
	 * becomes a bare IOException; otherwise the result is true.
	 */
	public static boolean saveCertAndKey_Km(byte[] cert, byte[] privatekey, Context context) throws IOException
	{
		KSX509Util util = null;

		try
		{
			util = new KSX509Util(cert);
		}
		catch (KSException e)
		{
			e.printStackTrace();
			return false;
		}

		String korean = new String(util.info.getUserIdBytes());
		String english = util.getSubjectDnText();

		boolean accessExt = KSCertificateLoader.accessExternalStorage();
		final String keySuffix = const_.S3(8991);
		final String certSuffix = const_.S3(8992);

		if (accessExt)
		{
			try
			{
				KSCertificateLoader.createDirTree(AppStorage.rootDir, context);

				String certsavepath = getCertDir(korean, english, context);
				String pathsign = certsavepath + certSuffix;
				String pathsignpri = certsavepath + keySuffix;

				KSUtil.saveFileAppend(pathsign, cert, false);
				KSUtil.saveFileAppend(pathsignpri, privatekey, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		else
		{
			try
			{
				KSCertificateLoader.createDirTree(context.getApplicationInfo().dataDir, context);
				String certsavepath = getAppCertDir(korean, english, context);

				KSUtil.saveFileAppend(certsavepath + certSuffix, cert, false);
				KSUtil.saveFileAppend(certsavepath + keySuffix, privatekey, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new IOException();
			}
		}

		return true;
	}

	/**
	 * Same folder rules as saveCertAndKey_Km, but writes four files in order: signing certificate,
	 * signing key, km certificate, km key. A failure partway through leaves the earlier files on
	 * disk and throws IOException.
	 */
	public static boolean saveCertAndKey_Sign_Km(byte[] cert, byte[] privatekey, byte[] kmcert, byte[] kmprivatekey, Context context) throws IOException
	{
		KSX509Util util = null;

		try
		{
			util = new KSX509Util(cert);
		}
		catch (KSException e)
		{
			e.printStackTrace();
			return false;
		}

		String korean = new String(util.info.getUserIdBytes());
		String english = util.getSubjectDnText();

		boolean accessExt = KSCertificateLoader.accessExternalStorage();
		final String kmKeySuffix = const_.S3(8993);
		final String kmCertSuffix = const_.S3(8994);
		final String signKeySuffix = const_.S3(8995);
		final String signCertSuffix = const_.S3(8996);

		if (accessExt)
		{
			try
			{
				KSCertificateLoader.createDirTree(AppStorage.rootDir, context);

				String certsavepath = getCertDir(korean, english, context);
				String pathsign = certsavepath + signCertSuffix;
				String pathsignpri = certsavepath + signKeySuffix;
				String pathkmcert = certsavepath + kmCertSuffix;
				String pathKmPri = certsavepath + kmKeySuffix;

				KSUtil.saveFileAppend(pathsign, cert, false);
				KSUtil.saveFileAppend(pathsignpri, privatekey, false);
				KSUtil.saveFileAppend(pathkmcert, kmcert, false);
				KSUtil.saveFileAppend(pathKmPri, kmprivatekey, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new IOException();
			}
		}
		else
		{
			try
			{
				KSCertificateLoader.createDirTree(context.getApplicationInfo().dataDir, context);
				String certsavepath = getAppCertDir(korean, english, context);

				KSUtil.saveFileAppend(certsavepath + signCertSuffix, cert, false);
				KSUtil.saveFileAppend(certsavepath + signKeySuffix, privatekey, false);
				KSUtil.saveFileAppend(certsavepath + kmCertSuffix, kmcert, false);
				KSUtil.saveFileAppend(certsavepath + kmKeySuffix, kmprivatekey, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new IOException();
			}
		}

		return true;
	}

	/**
	 * Resolves a storage root through KSCertificateLoader.getAbsolutePath, makes sure it ends with
	 * a separator, and saves into root + appfolder + separator.
	 */
	public static boolean saveCertAndKeytoApp(String appfolder, byte[] encodedcert, byte[] encryptedprivatekey, Context context) throws IOException
	{
		String absolutePath = KSCertificateLoader.getAbsolutePath(const_.S3(8997), context);
		final String separator = const_.S3(8998);

		if (!absolutePath.endsWith(separator))
			absolutePath = absolutePath + separator;

		return saveCertAndKey(absolutePath + appfolder + separator, encodedcert,
				encryptedprivatekey, context);
	}

	public static boolean saveCertAndKeytoApp(byte[] encodedcert, byte[] encryptedprivatekey, Context context) throws IOException
	{
		return saveCertAndKey(KSCertificateLoader.getAbsolutePath(const_.S3(8999), context), encodedcert, encryptedprivatekey, context);
	}

	/**
	 * Uses the same short-circuit as the five-argument saveCertAndKey: the km files are saved only
	 * after the signing save succeeds.
	 */
	public static boolean saveCertAndKeytoApp(byte[] cert, byte[] privatekey, byte[] kmCert, byte[] kmPrivatekey, Context context) throws IOException
	{
		String storage = const_.S4(9000);
		return saveCertAndKey(KSCertificateLoader.getAbsolutePath(storage, context), cert, privatekey, context)
				&& savekmCertAndKey(KSCertificateLoader.getAbsolutePath(storage, context), kmCert, kmPrivatekey, context);
	}

	public static boolean saveCertAndKeytoSDCard(byte[] encodedcert, byte[] encryptedprivatekey, Context context) throws IOException
	{
		return saveCertAndKey(KSCertificateLoader.getAbsolutePath(const_.S4(9001), context), encodedcert, encryptedprivatekey, context);
	}

	public static boolean saveCertAndKeytoSDCard(byte[] cert, byte[] privatekey, byte[] kmCert, byte[] kmPrivatekey, Context context) throws IOException
	{
		String storage = const_.S4(9002);
		return saveCertAndKey(KSCertificateLoader.getAbsolutePath(storage, context), cert, privatekey, context)
				&& savekmCertAndKey(KSCertificateLoader.getAbsolutePath(storage, context), kmCert, kmPrivatekey, context);
	}

	/**
	 * Builds the same NPKI/<user id>/<subfolder>/<subject DN> folder as the non-root branch of
	 * saveCertAndKey, taking the values from the km certificate itself. It writes kmCert.der and
	 * kmPri.key, the names getKmCert and getKmPri read. A null path gives false, and any exception
	 * is printed and gives false.
	 */
	public static boolean savekmCertAndKey(String path, byte[] kmCert, byte[] kmPrivatekey, Context context)
	{
		final String separator = const_.S4(9003);
		String parenthPath = path;

		if (parenthPath == null)
		{
			return false;
		}

		try
		{
			if (parenthPath.endsWith(separator) == false)
				parenthPath = parenthPath + separator;
			KSX509Util util = new KSX509Util(kmCert);

			String korean = checkPathComponent(new String(util.info.getUserIdBytes()));
			String english = util.getSubjectDnText();
			KSCertificateLoader.createDirTree(parenthPath, context);

			String kmcertdir = resolveCertPath(parenthPath + "NPKI" + separator + korean, english);
			File dirmake = new File(kmcertdir);
			dirmake.mkdirs();
			KSUtil.saveFileAppend(kmcertdir + "/kmCert.der", kmCert, false);
			KSUtil.saveFileAppend(kmcertdir + "/kmPri.key", kmPrivatekey, false);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Deprecated
	public static int userByteVerify(KSCertificate cert, byte[] passwd1, byte[] passwd2)
	{
		return userVerify(cert, passwd1, passwd2);
	}

	/**
	 * Only the second password arrives as Transkey data: passwd1 is passed on as given, and only
	 * the decoded second password is wiped. -3501 means decoding failed.
	 */
	@Deprecated
	public static int userByteVerify_T(KSCertificate cert, byte[] passwd1, byte[] enc_passwd2, byte[] passwd2)
	{
		byte[] passwd2_random = null;
		int rc;

		try
		{
			passwd2_random = KSUtil.getPasswdFromTranskeyEncData(enc_passwd2, passwd2);
		}
		catch (KSException e)
		{
			return -3501;
		}

		try
		{
			rc = userByteVerify(cert, passwd1, passwd2_random);
		}
		finally
		{
			KSUtil.removeBytes(passwd2_random);
		}

		return rc;
	}

	@Deprecated
	public static int userVerify(KSCertificate cert, String passwd1, String passwd2)
	{
		return userByteVerify(cert, passwd1.getBytes(), passwd2.getBytes());
	}

	/**
	 * A KSException from getData becomes the returned errorCode. passwd2 is cleared in finally,
	 * while passwd1 is left as the caller passed it.
	 */
	public static int userVerify(KSCertificate cert, byte[] passwd1, ProtectedData passwd2)
	{
		int rc;

		try
		{
			rc = userVerify(cert, passwd1, passwd2.getData());
		}
		catch (KSException e)
		{
			rc = e.errorCode;
		}
		finally
		{
			passwd2.clear();
		}

		return rc;
	}

	/**
	 * Hands both the certificate and key paths to KSPkcs8Util.selfUserByteVerify and returns its
	 * int unchanged.
	 */
	@Deprecated
	public static int userVerify(KSCertificate cert, byte[] passwd1, byte[] passwd2)
	{
		KSPkcs8Util util = new KSPkcs8Util();

		return util.selfUserByteVerify(cert.getCertPath(), cert.getKeyPath(), passwd1, passwd2);
	}

	/**
	 * Builds the certificate and key paths from one path with the two KSUtil helpers, then uses
	 * the String form of self-verification.
	 */
	@Deprecated
	public static int userVerify(String path, String passwd1, String passwd2)
	{
		String signCert = KSUtil.makeSignCertFilePath(path);
		String signKey = KSUtil.makeKeyFilePath(path);

		return new KSPkcs8Util().selfUserVerify(signCert, signKey, passwd1, passwd2);
	}
	@Deprecated
	public static int userVerify_T(KSCertificate cert, byte[] passwd1, byte[] enc_passwd2, byte[] passwd2)
	{
		byte[] passwd2_random = null;
		int rc;

		try
		{
			passwd2_random = KSUtil.getPasswdFromTranskeyEncData(enc_passwd2, passwd2);
		}
		catch (KSException e)
		{
			return -3501;
		}

		try
		{
			rc = userVerify(cert, passwd1, passwd2_random);
		}
		finally
		{
			KSUtil.removeBytes(passwd2_random);
		}

		return rc;
	}

	/**
	 * Passes both arrays and their lengths to the native KSVerifyChain and returns its code.
	 * Neither array may be null, because .length is read before the call.
	 */
	public static int verifyChainCert(byte[] caDN, byte[] ChainCertificate)
	{
		return KSNative.getInstance().KSVerifyChain(caDN, caDN.length, ChainCertificate, ChainCertificate.length);
	}
}
