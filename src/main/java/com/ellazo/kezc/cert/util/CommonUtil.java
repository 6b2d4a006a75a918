/*
 * Static helpers for certificates: deleting a folder tree, checking password rules, pulling text
 * out of a subject DN string, formatting dates and key-usage flags, and packing a stored
 * certificate and private key into PKCS#12 bytes. checkPasswd calls checkChar and turns the
 * exception message it throws into a numeric code. The DN helpers each take the same subject DN
 * string and work independently. The methods share no state.
 */
package com.ellazo.kezc.cert.util;

import android.util.Log;

import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGKeySpecFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.pkcs12.SGPKCS12;
import com.stealien.const_;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import zenvetia.core.crypto.util.Hex;

public class CommonUtil
{
	/**
	 * Deletes files and subfolders depth-first before deleting f itself, because File.delete does
	 * not remove a directory that still has entries. Failed child deletes are ignored, and the
	 * result only reports whether f is gone. listFiles returns null for a plain file or an
	 * unreadable path, so in that case only f.delete is tried.
	 */
	public static boolean deleteFolder(File f)
	{
		File[] fileArr = f.listFiles();
		int length = 0;

		if (fileArr != null) {
			length = fileArr.length;
		}

		if (length > 0)
		{
			for (int i = 0; i < length; i++)
			{
				if (fileArr[i].isFile()) {
					fileArr[i].delete();
				}
				else {
					deleteFolder(fileArr[i]);
				}
			}
		}

		f.delete();

		return !f.exists();
	}

	/**
	 * Throws an Exception whose message names the broken rule, and returns 0 when the password
	 * passes. The tracked, other and case character sets are the values of const_.S2(5275) to
	 * const_.S2(5277).
	 */
	public static int checkChar(String password) throws Exception {
		String trackedChars = const_.S2(5275);
		String otherChars = const_.S2(5276);
		String caseChars = const_.S2(5277);
		int reError = 0;
		int trackedCount = 0;

		char[] tempPasswd = password.toCharArray();
		char[] trackedCharArr = trackedChars.toCharArray();

		char Cmp_Passwd[] = new char[3];
		// 허용 문자 목록
		char Cmp_Passwd2[] =
				(trackedChars + otherChars + caseChars.toLowerCase() + caseChars.toUpperCase())
						.toCharArray();

		for (int i = 0; i < tempPasswd.length; i++) {

			boolean isAuth = false;

			for (int j = 0; j < Cmp_Passwd2.length; j++) {
				if (tempPasswd[i] == Cmp_Passwd2[j]) {
					isAuth = true;
					break;
				}
			}

			// Any character outside the allowed set stops the check at once with message 5279.
			if (!isAuth) {
				throw new Exception(const_.S2(5279));
			}

			// trackedCount rises once for each entry of trackedChars that equals the character, so
			// a duplicated entry counts twice.
			for (int j = 0; j < trackedCharArr.length; j++) {
				if (trackedCharArr[j] == tempPasswd[i]) {
					trackedCount += 1;
				}
			}

			// 최근 3개 문자가 모두 같은지 확인
			Cmp_Passwd[i % 3] = tempPasswd[i];

			int authSeq = 0;

			for (int k = 0; k < Cmp_Passwd.length; k++) {

				if (Cmp_Passwd[k] == tempPasswd[i]) {
					authSeq += 1;
				}
				else if (Cmp_Passwd[k] != tempPasswd[i]) {
					authSeq = 0;
				}

				if (authSeq == 3) {
					throw new Exception(const_.S2(5278));
				}
			}
		}

		// A password made only of tracked characters, or one with none of them, is rejected. An
		// empty password gives 0 == 0 and takes the first branch.
		if (trackedCount == tempPasswd.length) {
			throw new Exception(const_.S2(5281));
		}
		else if (trackedCount == 0 && trackedCount == reError) {
			throw new Exception(const_.S2(5280));
		}

		// reError is never changed, so success always returns 0.
		return reError;
	}

	// 0: 정상, 1: 비밀번호 불일치, 3: 미입력 또는 10자 미만, 4~7: checkChar 오류
	public static int checkPasswd(String passwd, String passwd2)
	{
		// passwd2 may be null: passwd.equals(null) is false, so the result is 1. The length is
		// counted in UTF-16 units, so "abc" typed twice returns 3 before any character check.
		int result = 3;

		if (passwd == null)
		{
			return 3;
		}

		if (!passwd.equals(passwd2))
		{
			return 1;
		}
		else if (passwd.length() >= 10)
		{
			try
			{
				result = checkChar(passwd);
			}

			catch (Exception e)
			{
				int resultCode = 0;
				System.out.println(e.getMessage());
				String errorStr = e.getMessage();

				// A message equal to none of the four compared strings leaves resultCode at 0.
				if (errorStr.equals(const_.S2(5282)))
				{
					resultCode = 4;
				}
				if (errorStr.equals(const_.S2(5283)))
				{
					resultCode = 5;
				}
				if (errorStr.equals(const_.S2(5284)))
				{
					resultCode = 6;
				}
				if (errorStr.equals(const_.S2(5285)))
				{
					resultCode = 7;
				}

				return resultCode;
			}
		}
		else
		{
			return 3;
		}

		return result;
	}
	
	/**
	 * Takes the text from just past the CN prefix up to the first occurrence of const_.S2(5321).
	 * The start is the prefix index plus 3. If "cn=" is absent, indexOf gives -1, so the start
	 * becomes 2. A missing end marker, an end before the start, or a null DN throws inside the
	 * try, and the method returns "".
	 */
	public static String getName(String subjectDN)
	{
		String strLookfor1 = const_.S2(5320);
		String strLookfor2 = const_.S2(5321);

		String resStr = "";

		try
		{
			boolean isExist = subjectDN.startsWith(strLookfor1);

			if (isExist)
			{
				resStr = subjectDN.substring(subjectDN.indexOf(strLookfor1) + 3, subjectDN.indexOf(strLookfor2));
			}else
			{
				resStr = subjectDN.substring(subjectDN.indexOf("cn=") + 3, subjectDN.indexOf(strLookfor2));
			}
		}catch (Exception e)
		{
			return "";
		}

		return resStr;
	}

	/**
	 * Lowercases the DN and tests the markers in a fixed order, so the first match wins when a DN
	 * holds several. Unmatched DNs get const_.S2(5336). A null DN throws NullPointerException.
	 */
	public static String getOrgName(String subjectDN)
	{
		String tmpOrg = subjectDN.toLowerCase();
		String org = "";

		if (tmpOrg.indexOf(const_.S2(5322)) > -1)
		{
			org = const_.S2(5323);
		}
		else if (tmpOrg.indexOf(const_.S2(5324)) > -1)
		{
			org = const_.S2(5325);
		}
		else if (tmpOrg.indexOf(const_.S2(5326)) > -1)
		{
			org = const_.S2(5327);
		}
		else if (tmpOrg.indexOf(const_.S2(5328)) > -1)
		{
			org = const_.S2(5329);
		}
		else if (tmpOrg.indexOf(const_.S2(5330)) > -1)
		{
			org = const_.S2(5331);
		}
		else if (tmpOrg.indexOf(const_.S2(5332)) > -1)
		{
			org = const_.S2(5333);
		}
		else if (tmpOrg.indexOf(const_.S2(5334)) > -1)
		{
			org = const_.S2(5335);
		}
		else
		{
			org = const_.S2(5336);
		}

		return org;
	}

	/**
	 * True when the lowercased DN contains the value of const_.S2(5343).
	 */
	public static boolean isKICACert(String subjectDN)
	{
		String tmpOrg = subjectDN.toLowerCase();
		if (tmpOrg.indexOf(const_.S2(5343)) > -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// CN 값에서 끝 11자리를 버리고, 그 앞 숫자 한 자리로 삽입 위치를 정해
	// 마지막 '-' 뒤 부분에 문자열을 끼워 넣는다.
	public static String getObvatroMaskedName(String subjectDN) {
		// Example: a CN of "AB-hello7" followed by 11 more characters leaves restSubStr
		// "AB-hello7" and num 7. The digit is then dropped, nameStr is "hello", and the insert
		// goes after 7 / 3 = 2 characters, giving "AB-he" + inserted text + "llo". A CN of fewer
		// than 12 characters, a non-digit before the last 11, or num / 3 longer than nameStr
		// throws. Without a '-', frontStr is "" and nameStr is the whole rest.
		String encodingStr = getName(subjectDN);
		String restSubStr = encodingStr.substring(0, encodingStr.length() - 11);

		String temp = restSubStr.substring(restSubStr.length() - 1);
		int num = Integer.parseInt(temp);
		restSubStr = restSubStr.substring(0, restSubStr.length() - 1);

		int lastDashIdx = restSubStr.lastIndexOf('-');
		String nameStr = restSubStr.substring(lastDashIdx + 1, restSubStr.length());

		String frontStr = restSubStr.substring(0, lastDashIdx + 1);
		String lastStr = nameStr.substring(0, num / 3) + const_.S2(5316);
		lastStr = lastStr + nameStr.substring(num / 3, nameStr.length());

		String resultStr = frontStr + lastStr;
		String logStr = const_.S2(5317) + resultStr;
		Log.d(const_.S2(5318), logStr);

		return resultStr;
	}

	/**
	 * Same first-match scan as getOrgName with its own marker list. The fallback here is the empty
	 * string.
	 */
	public static String getCertOrg(String subjectDN)
	{
		String tmpOrg = subjectDN.toLowerCase();
		String org = "";

		if (tmpOrg.indexOf(const_.S2(5287)) > -1)
		{
			org = const_.S2(5288);
		}
		else if (tmpOrg.indexOf(const_.S2(5289)) > -1)
		{
			org = const_.S2(5290);
		}
		else if (tmpOrg.indexOf(const_.S2(5291)) > -1)
		{
			org = const_.S2(5292);
		}
		else if (tmpOrg.indexOf(const_.S2(5293)) > -1)
		{
			org = const_.S2(5294);
		}
		else if (tmpOrg.indexOf(const_.S2(5295)) > -1)
		{
			org = const_.S2(5296);
		}
		else if (tmpOrg.indexOf(const_.S2(5297)) > -1)
		{
			org = const_.S2(5298);
		}
		else if (tmpOrg.indexOf(const_.S2(5299)) > -1)
		{
			org = const_.S2(5300);
		}
		else if (tmpOrg.indexOf(const_.S2(5301)) > -1)
		{
			org = const_.S2(5302);
		}
		else
		{
			org = "";
		}

		return org;
	}

	/**
	 * The input must be in yyyyMMddHHmmss order. The parsed Date is re-rendered with the pattern
	 * from const_.S2(5304).
	 */
	public static String getDate(String date)
	{
		Date tmpDate = null;
		try
		{
			tmpDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(date);
		}
		catch (ParseException e)
		{
		}

		SimpleDateFormat formatter = new SimpleDateFormat(const_.S2(5304));
		return formatter.format(tmpDate);
	}

	public static String getDateString(String dateString)
	{
		try
		{
			// Keeps the first 10 characters. A shorter or null input gives "".
			return dateString.substring(0, 10);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static String getLastDate(String date)
	{
		try
		{
			// Reads the first 8 characters as year, month and day and wraps them in a Korean
			// "valid until" sentence. Input shorter than 8 characters gives "".
			return date.substring(0, 4) + "년" + date.substring(4, 6) + "월" + date.substring(6, 8) + "일 까지 유효함";
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static String getLastDate1(String date)
	{
		String mark = const_.S2(5319);
		try
		{
			// Same slicing as getLastDate, joined with the separator const_.S2(5319).
			return date.substring(0, 4) + mark + date.substring(4, 6) + mark + date.substring(6, 8);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Index i of bKeyUsage selects label i, so the array may have at most nine entries. Example:
	 * {false, true, true} gives label 1 + separator + label 2.
	 */
	public static String getKeyUsage(boolean[] bKeyUsage)
	{
		String[] strKeyUsage = new String[9];
		String result = "";
		String separator = const_.S2(5315);

		strKeyUsage[0] = const_.S2(5306);
		strKeyUsage[1] = const_.S2(5307);
		strKeyUsage[2] = const_.S2(5308);
		strKeyUsage[3] = const_.S2(5309);
		strKeyUsage[4] = const_.S2(5310);
		strKeyUsage[5] = const_.S2(5311);
		strKeyUsage[6] = const_.S2(5312);
		strKeyUsage[7] = const_.S2(5313);
		strKeyUsage[8] = const_.S2(5314);

		for (int i = 0; i < bKeyUsage.length; i++)
		{
			if (bKeyUsage[i])
			{
				result += strKeyUsage[i] + separator;
			}
		}

		// Removes one trailing character, which strips a one-character separator left after the
		// last label.
		if (result.endsWith(separator)) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}


	/**
	 * Each of these three helpers only puts a fixed label in front of str.
	 */
	public static String getAuthorityInfoAccessString(String str)
	{
		return const_.S2(5286)+str;
	}
	public static String getCrlDPString(String str)
	{
		return const_.S2(5303)+str;
	}
	public static String getPolicyString(String str)
	{
		return const_.S2(5339)+str;
	}

	/**
	 * Builds one name, separator, value and terminator entry per key. Values under the key
	 * const_.S2(5340) are byte arrays and are shown as hex. The entry order follows the
	 * Hashtable's key iteration, not insertion order.
	 */
	public static String getSubjectAltNameString(Hashtable table)
	{
		String altName = "";

		for(Object obj : table.keySet())
		{
			if(obj.equals(const_.S2(5340)))
			{
				altName += obj + const_.S2(5342) + Hex.toHexString((byte[]) table.get(obj)) + const_.S2(5341);
			}else
			{
				altName += obj + const_.S2(5342) + table.get(obj) + const_.S2(5341);
			}
		}

		return altName;
	}

	/**
	 * certpath is used as a plain prefix with "signCert" and "signPriN" appended, so it must
	 * already end with a path separator. keypwd decrypts the stored private key, and finalpwd
	 * protects the encoded PKCS#12. Any failure is printed, and null is returned.
	 */
	public static byte[] getP12Bytes(String certpath, String keypwd, String finalpwd)
	{
		byte[] result = null;

		String PROVIDER_NPKI		= const_.S2(5337);
		String PROVIDER_GPKI		= const_.S2(5338);

		try
		{
			String certPath = certpath + "signCert";
			String keyPath = certpath + "signPriN";
			String algname = new NPKICertificate(SGFile.readBytes(certPath)).getX509Certificate().getPublicKey().getAlgorithm();
			byte[] bCert = SGFile.readBytes(certPath);
			SGCertificate cert = null;
			SGPrivateKey prkey = null;

			SGPKCS12		sgPKCS = new SGPKCS12();

			// The certificate's public-key algorithm chooses the provider. "RSA" uses the NPKI
			// factories and key spec, and anything else uses the GPKI ones.
			if (algname.equals("RSA"))
			{
				cert = SGCertificateFactory.getInstance(PROVIDER_NPKI).generateCertificate(bCert);
				prkey = SGKeyFactory.getInstance(PROVIDER_NPKI).generatePrivate(
						SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(0, keyPath, keypwd));
			}else
			{
				cert = SGCertificateFactory.getInstance(PROVIDER_GPKI).generateCertificate(bCert);
				prkey = SGKeyFactory.getInstance(PROVIDER_GPKI).generatePrivate(
						SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(0, keyPath, keypwd));
			}

			sgPKCS.setCertificate(0, cert, prkey);
			result = sgPKCS.encode(finalpwd);
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return result;
	}
}
