/*
 * Imports, issues, renews, checks and loads a user's signing certificate and password-encrypted
 * private key on an Android device. Keys and certificates come from a downloaded PKCS#12 file or
 * from a two-round exchange with a CA through RequestSession. They are stored either as files
 * under a folder on external storage or as entries in a path-keyed map kept through Util's Android
 * memory helpers. One shared instance carries state between calls: certListInfo selects the stored
 * certificate that the check, change-password and delete methods act on. issueCert and updateCert
 * stage a new certificate, key, folder and store type in fields that confirmToCA later writes, and
 * loadKeyManagerExt puts the decrypted key and chain into the shared ClientKeyStore.
 */
package dorlato.sslsign;

import android.content.Context;
import android.util.Log;

import dorlato.asn1.Asn1PrintableString;
import dorlato.asn1.BitString2;
import dorlato.asn12.TbsSequence;
import dorlato.asn1.cmp.CredentialInfo;
import dorlato.codec.StatusPacket;
import dorlato.codec.RecordPacket;
import dorlato.asn.der.x509.BasicConstraints;
import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.ca.CaResponse;
import dorlato.cert.x509.CertificateInfo;
import dorlato.certificate2.Certificate2;
import dorlato.crypto2.RequestSession;
import dorlato.encoding2.ClientKeyStore;
import dorlato.crypto.util.BTWCertificate;
import dorlato.crypto.util.CertListLoader;
import dorlato.crypto.util.Util;
import dorlato.jce.provider.pkcs12.Pkcs12KeyStore;
import dorlato.jce.provider.rsa.RSAKeyPairGenerator;
import dorlato.jce.provider.rsa.PkcsPrivateKey;
import dorlato.tool.PBETool;
import java.util.Arrays;
import dorlato.util.Base64;
import dorlato.util.HexUtil;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;

public class CertManager {
	/**
	 * Store type codes; saveCert and savePrivateKey compare against the literals 10 and 11, so
	 * these values have to stay in step with them.
	 */
	public static final int MEDIA_SD = 10;
	public static final int MEDIA_MEM = 11;
	/**
	 * Map name used to read the MEDIA_MEM store in checkPasswordExt, checkVIDExt and
	 * loadKeyManagerExt.
	 */
	public static final String MEDIA_MEM_FILE = "CERT_LIST";
	/**
	 * Host and port for every RequestSession.send in issueCert and updateCert; both are public and
	 * mutable, so they can be changed before issuing.
	 */
	public static String CA_IP = "203.0.113.231";
	public static int CA_PORT = 4512;
	private static CertManager instance;
	/**
	 * Selected certificate; while it is null the check, change-password and delete methods return
	 * false and updateCert does nothing.
	 */
	private CertListLoader.CertListInfo certListInfo;
	private CertListLoader.CertListInfo loginCertListInfo;
	/**
	 * Set by downloadAndSaveFileExt and loadKeyManagerExt; updateCert reads its serial number and
	 * exportToP12 puts it in the exported chain.
	 */
	private X509Certificate userCert;
	/**
	 * Twenty random bytes from the last issueCert or updateCert, passed by confirmToCA to
	 * savePrivateKey as the salt.
	 */
	private byte[] randomBytes;
	/**
	 * Set by setIssueInfo; issueCert calls getBytes on both, so setIssueInfo must run first.
	 */
	private String issueName;
	private String issueSecret;
	/**
	 * Kept from issueCert so that confirmToCA can send the confirmation for that exchange.
	 */
	private RequestSession request;
	private CaResponse caResponse;
	public static final String CM_MODE = "[SSLSIGN:CM:MNGMODE]";
	public static final String CM_INIT = "[SSLSIGN:CM:INIT]";
	public static final String CM_TBSDATA = "[SSLSIGN:CM:MSG]";

	/**
	 * Turns each checked outcome of downloadAndSaveFile3 into a status string from const_: one per
	 * exception type and one for success. Other runtime exceptions are not caught here.
	 */
	public String downloadAndSaveFile2(String _szUrl, String p12Passwd) {

		try {
			downloadAndSaveFile3(_szUrl, p12Passwd);
		} catch (IOException e) {
			return const_.S2(3460);
		} catch (IllegalArgumentException e) {
			return const_.S2(3459);
		} catch (SecurityException e) {
			return const_.S2(3458);
		}

		return const_.S2(3457);
	}
	//szUrl, passwd
	public boolean downloadAndSaveFile(String _szUrl, String p12Passwd) {
		// True only when the status string equals const_ entry 3456; any other string gives false.
		String szDownRet = downloadAndSaveFile2(_szUrl, p12Passwd);
        if(const_.S2(3456).equals(szDownRet))
            return true;
        else
            return false;

	}

	/**
	 * Passes a null Context, which downloadAndSaveFileExt forwards to saveCert and savePrivateKey;
	 * those use it only when the store type falls back to MEDIA_MEM.
	 */
	public void downloadAndSaveFile3(String _szUrl, String p12Passwd)
			throws IOException, IllegalArgumentException, SecurityException {

		downloadAndSaveFileExt(null, _szUrl, p12Passwd);

	}

	/**
	 * Downloads a PKCS#12 file, takes the first alias's key, certificate and chain, saves the user
	 * certificate and re-encrypted key under a folder built from the issuer and subject, files
	 * each CA certificate of the chain, and returns the store type used (MEDIA_SD or MEDIA_MEM).
	 */
	public int downloadAndSaveFileExt(Context c, String _szUrl,
			String p12Passwd) throws IOException, IllegalArgumentException,
			SecurityException {
		final String INVALID_P12_ERROR = const_.S2(3461);
		final String INVALID_FILE_DOWNLOAD = const_.S2(3462);
		URL url = null;
		// A malformed URL leaves url null; the getProtocol call below then throws inside the try
		// and is reported as the download IOException.
		try {
			url = new URL(_szUrl);
		} catch (MalformedURLException e) {
			String str = e.getMessage();
		}

		HttpURLConnection con = null;

		byte[] buff = null;
		try {
			// Any scheme other than http is cast to HttpsURLConnection, so a non-HTTP scheme fails
			// the cast and ends up as the download IOException.
			if (url.getProtocol().equalsIgnoreCase("http")) {
				con = (HttpURLConnection) url.openConnection();
			} else {
				con = (HttpsURLConnection) url.openConnection();
			}

			con.setRequestMethod("GET");
			con.setReadTimeout(10000);
			con.connect();
			int contentLength = con.getContentLength();

			// The buffer is sized from Content-Length, so an unknown (-1) or zero length is
			// rejected before reading.
			if (contentLength <= 0) {
				throw new IOException(INVALID_FILE_DOWNLOAD);
			}
			BufferedInputStream bis = new BufferedInputStream(con
					.getInputStream());
			buff = new byte[contentLength];
			int totalRead = 0;
			int accumedRead = 0;
			int remain = contentLength;
			// Reads until contentLength bytes arrive or the stream ends; e.g. 5000 bytes delivered
			// as 4096 then 904 gives totalRead 4096, remain 904, then totalRead 5000. On early end
			// of stream the tail of buff stays zero-filled.
			while (totalRead < contentLength) {
				if ((accumedRead = bis.read(buff, totalRead, remain)) != -1) {
					totalRead += accumedRead;
					remain -= accumedRead;
				} else
					break;
			}

			bis.close();
			con.disconnect();
		} catch (Exception e) {

			throw new IOException(INVALID_FILE_DOWNLOAD);
		}

		List keyList = null;
		java.security.cert.Certificate[] chain = null;
		try {

			final ByteArrayInputStream bais = new ByteArrayInputStream(buff);
			// Only the first alias is used; a wrong password, a bad file or an empty store all
			// become IllegalArgumentException.
			Pkcs12KeyStore ks = new Pkcs12KeyStore(null);
			ks.load(bais, p12Passwd.toCharArray());
			Enumeration eke = ks.aliases();

			if (eke.hasMoreElements()) {
				String alias = (String) eke.nextElement();
				// getKey with a null password is cast to a List here: element 0 is used as the
				// private key bytes and element 1 as the salt passed to savePrivateKey.
				keyList = (List) ks.getKey(alias, null);
				userCert = (X509Certificate) ks.getCertificate(alias);
				chain = ks.getCertificateChain(alias);
			} else {
				throw new IllegalArgumentException(INVALID_P12_ERROR);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(INVALID_P12_ERROR);
		}

		// Only chain entries whose basicConstraints mark them as CA are kept; the user certificate
		// itself is saved separately below.
		caCerts = new ArrayList<X509Certificate>(chain.length);
		for (int i = 0, size = chain.length; i < size; ++i) {
			final X509Certificate cert = (X509Certificate) chain[i];
			if (isCa(cert))
				caCerts.add(cert);
		}

		byte[] userCertEn;
		Certificate2 userCert2;

		try {
			userCertEn = userCert.getEncoded();
			userCert2 = new Certificate2(userCertEn);
		} catch (Exception e) {

			throw new IOException(INVALID_FILE_DOWNLOAD);
		}

		// The folder is assembled from const_ strings around the CA name taken from the issuer and
		// the space-trimmed subject. isInside rejects it when canonicalization puts it outside the
		// base folder, e.g. a subject containing "/../..".
		String localSubjectName = Util.trimSpace(userCert2.getSubject()
				.toString());
		String localIssuerName = Util
				.getCAName(userCert2.getIssuer());
		String rootPath = const_.S2(3463) + localIssuerName + const_.S2(3464)
				+ const_.S2(3465) + const_.S2(3464)
				+ localSubjectName;
		rootPath = const_.S2(3466) + rootPath
				+ const_.S2(3464);
		File rootDir = new File(rootPath);
		if (!isInside(new File(const_.S2(3466) + const_.S2(3463)), rootDir))
			throw new IOException(INVALID_FILE_DOWNLOAD);
		// MEDIA_SD when the folder exists or can be created; otherwise the certificate and key go
		// to the MEDIA_MEM store.
		int type;
		if (rootDir.exists())
			type = MEDIA_SD;
		else {
			if (rootDir.mkdirs())
				type = MEDIA_SD;
			else {
				type = MEDIA_MEM;
			}
		}

		// The certificate is written before the key, so a SecurityException from savePrivateKey
		// leaves the certificate already stored.
		saveCert(c, rootPath, userCertEn, type);
		// The key is re-encrypted with the PKCS#12 password; a missing salt is passed on as null.
		savePrivateKey(c, rootPath, (byte[]) keyList.get(0),
				keyList.get(1) != null ? (byte[]) keyList.get(1)
						: null, p12Passwd, type);

		for (int i = 0; i < caCerts.size(); i++) {
			String caCertFilePath = const_.S2(3466)
					+ Util.getBaseFolder() + const_.S2(3464);
			X509Certificate caCert = caCerts.get(i);

			BTWCertificate btwCaCert = new BTWCertificate(caCert);
			// self-signed (root) certificates are stored in their own folder
			if (btwCaCert.getSubjectDN().compareTo(
					btwCaCert.getIssuerDN()) == 0) {
				caCertFilePath = caCertFilePath + const_.S2(3469);
				File certDir = new File(caCertFilePath);
				if (!certDir.exists())
					certDir.mkdirs();

				// File name: hex of the subject key ID without its first four hex characters, a
				// const_ separator, the serial number in lowercase hex (e.g. 255 becomes "ff"),
				// then a const_ suffix.
				caCertFilePath = caCertFilePath
						+ HexUtil.toHex(btwCaCert.getSubjectKeyID())
								.substring(4)+ const_.S2(3468);

				caCertFilePath = caCertFilePath
						+ btwCaCert.getSerialNumber().toString(16)+ const_.S2(3467);
			} else {
				// Non-root CA certificates go under the folder named after the user certificate's
				// issuer, checked with isInside against the base folder.
				caCertFilePath = caCertFilePath + localIssuerName
						+ const_.S2(3464);
				File certDir = new File(caCertFilePath);
				if (!isInside(new File(const_.S2(3466) + Util.getBaseFolder()), certDir))
					throw new IOException(INVALID_FILE_DOWNLOAD);
				if (!certDir.exists())
					certDir.mkdirs();

				caCertFilePath = caCertFilePath
						+ HexUtil.toHex(btwCaCert.getSubjectKeyID())
								.substring(4)+ const_.S2(3468);
				caCertFilePath = caCertFilePath
						+ btwCaCert.getSerialNumber().toString(16)+ const_.S2(3467);
			}
			// A CA certificate that cannot be encoded is skipped and the loop continues.
			try {
				Util.saveFile(caCertFilePath, caCert.getEncoded(), false);
			} catch (CertificateEncodingException e) {

			}
		}

		return type;
	}

	/**
	 * Canonical paths resolve ".." and symlinks before comparing. Appending the separator keeps a
	 * sibling such as "/sdcard/NPKI2" from matching base "/sdcard/NPKI", while the base itself
	 * counts as inside.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * Creates the shared instance on first call; all state fields below live on this one object.
	 */
	public static CertManager getInstance() {
		if (instance == null)
			instance = new CertManager();
		return instance;
	}

	public CertListLoader.CertListInfo getCertListInfo() {
		return certListInfo;
	}

	/**
	 * Deletes children depth-first, then the base; only the base's delete result is returned, and
	 * a child that fails to delete makes that base delete fail because the directory is not empty.
	 * A plain file is deleted directly.
	 */
	static boolean deleteRecursively(String baseDir) {

		File baseFile = new File(baseDir);
		if (baseFile.isDirectory()) {
			File[] fileList = baseFile.listFiles();

			for (int idx = 0; idx < fileList.length; idx++) {
				if (fileList[idx].isDirectory())
					deleteRecursively(fileList[idx].getAbsolutePath());
				fileList[idx].delete();
			}
		}

		return baseFile.delete();

	}

	public boolean deleteCertificate() {
		if (certListInfo == null)
			return false;

		return deleteRecursively(certListInfo.szBasePath);
	}

	/**
	 * MEDIA_MEM certificates are removed from the map store; any other store type deletes the
	 * whole folder.
	 */
	public boolean deleteCertificateExt(Context c) {
		if (certListInfo == null)
			return false;
		else if ((certListInfo.szCertStore) == MEDIA_MEM)
			return deleteCertificateInStore(c);
		else
			return deleteRecursively(certListInfo.szBasePath);
	}

	/**
	 * Removes the certificate and key entries, keyed as base path plus a const_ separator plus
	 * each name, then writes the whole map back; the result is the write's success.
	 */
	boolean deleteCertificateInStore(Context c) {
		String appName = const_.S2(3453);
		HashMap list = Util.loadListAndroidMem(c, appName);
		list.remove(certListInfo.szBasePath + const_.S2(3454)
				+ certListInfo.szCertName);
		list.remove(certListInfo.szBasePath + const_.S2(3454)
				+ certListInfo.szKeyName);
		return Util.writeListAndroidMem(c, list, appName);
	}

	public void setCertListInfo(CertListLoader.CertListInfo _certListInfo) {
		certListInfo = _certListInfo;
	}

	/**
	 * The password counts as correct exactly when decryptRSAPrivateKey returns without throwing
	 * for the file signPri.key in the base folder.
	 */
	public boolean checkPassword(String pwd) {
		if (certListInfo == null)
			return false;

		boolean ret = false;
		try {

			String privateKeyFile = certListInfo.szBasePath
					+ "/signPri.key";

			PBETool pbeTool = new PBETool(pwd);
			pbeTool.decryptRSAPrivateKey(Util
					.loadFile(privateKeyFile));
			ret = true;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Same test; for MEDIA_MEM the encrypted key is looked up in the map under the same file path
	 * string.
	 */
	public boolean checkPasswordExt(Context c, String pwd) {
		if (certListInfo == null)
			return false;

		boolean ret = false;
		try {

			String privateKeyFile = certListInfo.szBasePath
					+ "/signPri.key";
			PBETool pbeTool = new PBETool(pwd);
			if (certListInfo.szCertStore == MEDIA_MEM) {
				HashMap list = Util.loadListAndroidMem(c, MEDIA_MEM_FILE);

				byte[] privateKey = (byte[]) list.get(privateKeyFile);

				pbeTool.decryptRSAPrivateKey(privateKey);

			} else
				pbeTool.decryptRSAPrivateKey(Util.loadFile(privateKeyFile));
			ret = true;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Element 1 of the decrypted result is the random value that matchVid combines with tbsdata
	 * and compares with the VID from the certificate info.
	 */
	public boolean checkVID(String tbsdata, String pwd) {
		if (certListInfo == null)
			return false;

		boolean ret = false;
		try {
			String privateKeyVidFile = certListInfo.szBasePath
					+ "/signPri.key";
			PBETool pbeTool = new PBETool(pwd);
			Object[] o = pbeTool.decryptRSAPrivateKey(Util
					.loadFile(privateKeyVidFile));

			byte[] K = (byte[]) o[1];

			ret = matchVid(tbsdata, K, certListInfo.certInfo.getVid());

		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Same check as checkVID, reading the key from the MEDIA_MEM map when that store is selected;
	 * failures are printed and give false.
	 */
	public boolean checkVIDExt(Context c, String tbsdata, String pwd) {
		if (certListInfo == null)
			return false;

		boolean ret = false;
		try {
			String privateKeyVidFile = certListInfo.szBasePath
					+ "/signPri.key";

			PBETool pbeTool = new PBETool(pwd);
			Object[] o = null;
			if (certListInfo.szCertStore == MEDIA_MEM) {
				HashMap list = Util.loadListAndroidMem(c, MEDIA_MEM_FILE);

				byte[] privateKeyVid = (byte[]) list.get(privateKeyVidFile);

				o = pbeTool.decryptRSAPrivateKey(privateKeyVid);
			} else
				o = pbeTool.decryptRSAPrivateKey(Util
						.loadFile(privateKeyVidFile));

			byte[] K = (byte[]) o[1];

			ret = matchVid(tbsdata, K, certListInfo.certInfo.getVid());

		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;

	}

	// The VID holds the double hash of the encoded (tbsdata, random) pair
	private boolean matchVid(String tbsdata, byte[] k, byte[] vid) {
		MessageDigest md;
		byte[] VI = unwrapFirstEntry(vid);

		try {

			md = MessageDigest.getInstance((VI.length == 32) ? "SHA256"
					: "SHA1");

		} catch (Exception e) {
			return false;
		}
		// tbsdata goes in as a printable string and the random value as a bit string; the DER
		// encoding of this structure is hashed twice and compared byte by byte with the stored
		// value.
		Asn1PrintableString i = new Asn1PrintableString(const_.S2(3448), tbsdata);

		CredentialInfo T = new CredentialInfo(const_.S2(3449));
		T.setName(i);
		T.setKeyBits(new BitString2(const_.S2(3450), k));

		byte[] vidnRandom = md.digest(T.encode());

		byte[] VID = md.digest(vidnRandom);

		if (Arrays.equals(VID, VI))
			return true;
		else
			return false;

	}

	/**
	 * Decodes the VID, takes only the first element of its body, decodes that element's
	 * getSubjectPublicKey bytes as a StatusPacket and returns its getCounter bytes; an empty body
	 * gives null.
	 */
	private static byte[] unwrapFirstEntry(byte[] vid) {

		RecordPacket vidKeyObject = new RecordPacket(const_.S2(3451));
		vidKeyObject.decode(vid);

		Vector tmpVector = (Vector) vidKeyObject.getBody().getValue();

		StatusPacket url = new StatusPacket(const_.S2(3452));

		byte[] VI = null;

		Enumeration eke = tmpVector.elements();
		if (eke.hasMoreElements()) {

			TbsSequence vidKeyValue = (TbsSequence) eke.nextElement();

			url.decode((byte[]) vidKeyValue
					.getSubjectPublicKey().getValue());

			VI = (byte[]) url.getCounter().getValue();
			return VI;
		}

		return null;
	}

	/**
	 * Decrypts with the old password, re-encrypts element 2 of the result (the key bytes) with the
	 * new one and overwrites signPri.key. A wrong old password throws and returns false, leaving
	 * the file unchanged.
	 */
	public boolean changePassword(String oldPwd, String newPwd) {
		if (certListInfo == null)
			return false;
		boolean ret = false;
		try {

			String privateKeyFile = certListInfo.szBasePath
					+ "/signPri.key";
			final byte[] oldEnc = Util.loadFile(privateKeyFile);
			PBETool pbeTool = new PBETool(oldPwd);
			Object[] o = pbeTool.decryptRSAPrivateKey(oldEnc);

			pbeTool = new PBETool(newPwd);
			byte[] newPrivateEnc = pbeTool.encrypt((byte[]) o[2]);
			return Util.saveFile(privateKeyFile, newPrivateEnc, false);

		} catch (Exception e) {

		}
		return ret;
	}

	/**
	 * Same as changePassword, reading from and writing to the MEDIA_MEM map when that store is
	 * selected and the file otherwise.
	 */
	public boolean changePasswordExt(Context c, String oldPwd, String newPwd) {
		if (certListInfo == null)
			return false;
		boolean ret = false;
		try {
			String privateKeyFile = certListInfo.szBasePath
					+ "/signPri.key";

			PBETool pbeTool = new PBETool(oldPwd);
			byte[] oldEnc = null;
			String storeName = const_.S2(3455);

			if (certListInfo.szCertStore == MEDIA_MEM) {
				HashMap list = Util.loadListAndroidMem(c, storeName);

				oldEnc = (byte[]) list.get(privateKeyFile);

			} else
				oldEnc = Util.loadFile(privateKeyFile);
			Object[] o = pbeTool.decryptRSAPrivateKey(oldEnc);

			pbeTool = new PBETool(newPwd);
			byte[] newPrivateEnc = pbeTool.encrypt((byte[]) o[2]);

			if (certListInfo.szCertStore == MEDIA_MEM) {
				return Util.saveFileAndroidMem(c, storeName,
						privateKeyFile, newPrivateEnc);

			} else
				return Util.saveFile(privateKeyFile, newPrivateEnc, false);
		} catch (Exception e) {

		}
		return ret;
	}

	public void setIssueInfo(String name, String secret) {
		issueName = name;
		issueSecret = secret;
	}

	/**
	 * Renews the selected certificate in two rounds with the CA. The first request, keyed by the
	 * decimal serial number, returns a certificate and an RA certificate. The second, signed with
	 * the current key from ClientKeyStore, so loadKeyManagerExt must have run, carries a fresh key
	 * pair. Nothing is saved here: the result is staged for confirmToCA.
	 */
	public void updateCert() throws SecurityException {

		if (certListInfo != null) {

			try {

				final RequestSession updateRequest = new RequestSession(211);

				updateRequest.addHeader("1.3.6.1.5.5.7.4.1",
						null);

				updateRequest.setSessionToken(userCert.getSerialNumber().toString().getBytes());

				final byte[] firstRequestBytes = updateRequest.buildRequest();

				final byte[] updateResponseBytes = updateRequest.send(CA_IP, CA_PORT, firstRequestBytes);
				final CaResponse updateResponse = new CaResponse(updateResponseBytes);
				// Response type 0x17 carries an error message instead of certificates.
				if (updateResponse.getType() == 0x17) {
					throw new SecurityException(updateResponse.getErrorMessage());
				}
				updateResponse.decode();

				Certificate2 user = updateResponse.getCaCertificate();
				Certificate2 caCert = updateResponse.getRaCertificate();
				RSAKeyPairGenerator kp = new RSAKeyPairGenerator();
				KeyPair keyPair = kp.generateKeyPair();

				updateRequest.setMode(7);
				updateRequest.setKeyPair(new CertificateInfo(certListInfo.certInfo
						.getEncoded()));
				updateRequest.setOwnPrivateKey(ClientKeyStore.getInstance().getPrivateKey(null));
				// The same random bytes go into the credential sent to the CA and, via
				// randomBytes, into the later key encryption.
				final byte[] saltiv = new byte[20];
				final SecureRandom r = new SecureRandom();
				r.nextBytes(saltiv);

				randomBytes = saltiv;
				
				updateRequest.setCredential(
						new CertificateInfo(user.getEncoded()),
						"1234561234567", saltiv);
				updateRequest.setSigningKeys(keyPair.getPrivate(), keyPair.getPublic());
				final byte[] secondRequestBytes = updateRequest.buildRequest();

				final byte[] updateResultBytes = updateRequest.send(CA_IP, CA_PORT, secondRequestBytes);
				final CaResponse updateResult = new CaResponse(updateResultBytes);

				if (updateResult.getStatus() != 0)
					throw new SecurityException(updateResult.getErrorMessage());
				// The result must verify against the RA certificate from the first round before
				// its certificate is used.
				updateResult.verifySignature(caCert);

				Certificate2 updatedUserCert = updateResult
						.getCertificate(0);
				String localSubjectName = updatedUserCert.getSubject();

				String localIssuerName = Util
						.getCAName(updatedUserCert.getIssuer());

				localSubjectName = Util.trimSpace(localSubjectName ); 
				
				// Target folder /sdcard/NPKI/<CA name><sep>user<sep><subject><sep>, with
				// separators from const_, rejected by isInside if it escapes /sdcard/NPKI.
				String rootPath = "/NPKI/"
						+ localIssuerName
						+ const_.S2(3482) + "user"
						+ const_.S2(3482) + localSubjectName;
				rootPath = "/sdcard"
						+ rootPath + const_.S2(3482);
				File rootDir = new File(rootPath);
				if (!isInside(new File("/sdcard/NPKI"), rootDir))
					throw new IOException(rootPath);
				int type;
				if (rootDir.exists())
					type = MEDIA_SD;
				else {
					if (rootDir.mkdirs())
						type = MEDIA_SD;
					else
						type = MEDIA_MEM;
						}

				certBytes = updatedUserCert.getEncoded();
				certDir = rootPath;
				privateKey = kp.getPrivateKey().getEncoded();
				storeType = type;

			} catch (Exception e) {

				// Every failure, including CA errors and path rejection, leaves as
				// SecurityException carrying the original message.
				e.printStackTrace();
				throw new SecurityException(e.getMessage());
			}

		}

	}

	/**
	 * Issues a new certificate for issueName/issueSecret. The first round fetches the CA
	 * certificate, the second sends a freshly generated key pair and is matched against the
	 * request. The certificate, key, folder and store type are staged for confirmToCA, and request
	 * and caResponse are kept for its confirmation.
	 */
	public void issueCert() throws SecurityException {
		try {

			request = new RequestSession(21);

			request.setSessionToken(issueName.getBytes());

			request.addHeader("1.3.6.1.5.5.7.4.1",
					null);
			final byte[] issueResponseBytes = request.send(CA_IP, CA_PORT, request.buildRequest());

			final CaResponse issueResponse = new CaResponse(issueResponseBytes);
			if (issueResponse.getType() == 0x17) {
				throw new SecurityException(issueResponse.getErrorMessage());
			}
			issueResponse.decode();
			Certificate2 caCert = issueResponse.getCaCertificate();
			RSAKeyPairGenerator kp = new RSAKeyPairGenerator();
			kp.generateKeyPair();

			request.configure(
					0, issueName.getBytes(), issueSecret
							.getBytes());

			request
					.setSessionKey(
							"aaaaabbbbb".getBytes(),
							2);

			final byte[] saltiv = new byte[20];
			final SecureRandom r = new SecureRandom();
			r.nextBytes(saltiv);

			randomBytes = saltiv;
			request.setCredential(new CertificateInfo(caCert.getEncoded()),
					"1234561234567", saltiv);
			request.setSigningKeys(kp.getPrivateKey(), kp.getPublicKey());

			final byte[] caResponseBytes = request.send(CA_IP, CA_PORT, request.buildRequest());
			caResponse = new CaResponse(caResponseBytes);

			// A non-zero status means the CA refused; its error message becomes the exception
			// text.
			if (caResponse.getStatus() != 0)
				throw new SecurityException(caResponse.getErrorMessage());
			caResponse.matchRequest(request);

			Certificate2 userCert = caResponse.getCertificate(0);
			String localSubjectName = userCert.getSubject();
			String localIssuerName = Util.getCAName(userCert.getIssuer());
			
			localSubjectName = Util.trimSpace(localSubjectName ); 
			String rootPath = "/NPKI/" + localIssuerName + const_.S2(3470) + "user"
					+ const_.S2(3470) + localSubjectName;
			rootPath = "/sdcard" + rootPath + const_.S2(3470);
			File rootDir = new File(rootPath);
			if (!isInside(new File("/sdcard/NPKI"), rootDir))
				throw new IOException(rootPath);
			int type;
			if (rootDir.exists())
				type = MEDIA_SD;
			else {
				if (rootDir.mkdirs())
					type = MEDIA_SD;
				else
					type = MEDIA_MEM;
			}

			certBytes = userCert.getEncoded();
			certDir = rootPath;
			privateKey = kp.getPrivateKey().getEncoded();
			storeType = type;

		} catch (Exception e) {
			e.printStackTrace();
			throw new SecurityException(e.getMessage());

		}

	}

	/**
	 * Type 11 writes to the MEDIA_MEM map and type 10 to a file; any other type writes nothing and
	 * does not throw.
	 */
	public void saveCert(Context c, String certDir, byte[] certBytes, int type)
			throws SecurityException {

		String userCertPath = certDir + const_.S2(3474);
		if (type == 11) {

			if (!Util.saveFileAndroidMem(c, const_.S2(3475), userCertPath,
					certBytes))
				throw new SecurityException(const_.S2(3476));

		} else if (type == 10) {

			if (!Util.saveFile(userCertPath, certBytes, false))
				throw new SecurityException(const_.S2(3477));
		}

	}

	/**
	 * Encrypts the key bytes with the password and salt, appends a const_ file name to the folder
	 * path, and stores it by the same type rule as saveCert.
	 */
	public void savePrivateKey(Context c, String privateKeyPath,
			byte[] privateKey, byte[] salt, String pwd, int type)
			throws SecurityException {

		PBETool pbeTool = new PBETool(pwd);

		byte[] encryptedKey = pbeTool.encryptRSAPrivateKey(privateKey, salt);

		privateKeyPath += const_.S2(3478);

		if (type == 11) {
			if (!Util.saveFileAndroidMem(c, const_.S2(3479), privateKeyPath,
					encryptedKey))
				throw new SecurityException(const_.S2(3480));

		} else if (type == 10) {
			if (!Util.saveFile(privateKeyPath, encryptedKey, false))
				throw new SecurityException(const_.S2(3481));
		}

	}

	/**
	 * Writes the staged certificate and key, then sends the confirmation; request and caResponse
	 * are set only by issueCert. A failed confirmation leaves the files already saved.
	 */
	public void confirmToCA(Context c, String pwd) throws SecurityException {
		try {
			saveCert(c, certDir, certBytes, storeType);

			savePrivateKey(c, certDir, privateKey, randomBytes, pwd, storeType);

			request.sendConfirmation(caResponse);

		} catch (Exception e) {
			e.printStackTrace();
			throw new SecurityException(e.getMessage());
		}
	}

	/**
	 * Needs encryptedKey and userCert from loadKeyManagerExt. The key and the PKCS#12 store are
	 * both protected with pwd, and the result is Base64 of the store, "|" and the subject DN. Any
	 * failure, including a wrong password, returns null.
	 */
	public String exportToP12(String pwd) throws SecurityException {
		try {
			PBETool pbeTool = new PBETool(pwd);
			byte[] decryptedKey = pbeTool.decrypt(encryptedKey);
			PkcsPrivateKey b = new PkcsPrivateKey(decryptedKey);

			// Logs each installed security provider before the PKCS12 KeyStore is requested.
			Provider prov[] = Security.getProviders();
			for (int i = 0; i < prov.length; i++) {
				Log.d("CertManager", prov[i].toString());

			}
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(null, pwd.toCharArray());
			java.security.cert.Certificate[] certChain = { userCert };

			ks.setKeyEntry("BTW", b, pwd.toCharArray(), certChain);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ks.store(bos, pwd.toCharArray());
			bos.close();
			String ret = Base64.encode(bos.toByteArray());
			ret += "|"
					+ userCert.getSubjectDN().toString();
			return ret;
		} catch (Exception e) {

		}
		return null;
	}

	public boolean loadKeyManager(String certPath, String pwd) {
		return loadKeyManagerExt(null, certPath, pwd, 10);
	}

	/**
	 * Loads the certificate and encrypted key, decrypts the key into ClientKeyStore with its
	 * random value, and builds the chain. Load errors are swallowed, leaving encryptedKey null so
	 * decryption fails and the result is false.
	 */
	public boolean loadKeyManagerExt(Context c, String certListPath, String pwd,
			int certStore) {
		boolean ret = false;
		// Reset first so a key from an earlier call is never decrypted with the new password.
		encryptedKey = null;
		String szKeyName = const_.S2(3471);
		String szCertName = const_.S2(3472);
		String szCertSaveFolder = const_.S2(3473);
		try {
			if (certStore == MEDIA_MEM) {
				HashMap list = Util.loadListAndroidMem(c, MEDIA_MEM_FILE);
				ByteArrayInputStream bis = new ByteArrayInputStream(
						(byte[]) list.get(certListPath + szCertSaveFolder
								+ szCertName));
				userCert = Util.loadCert(bis);
				encryptedKey = (byte[]) list.get(certListPath + szKeyName);
			} else {
				userCert = Util.loadCert(certListPath + szCertSaveFolder
						+ szCertName);
				encryptedKey = Util.loadFile(certListPath + szKeyName);
			}
		} catch (Exception e) {
		}

		X509Certificate[] chain = new X509Certificate[2];
		chain[0] = userCert;
		ClientKeyStore km = ClientKeyStore.getInstance();
		PBETool pbeTool = new PBETool(pwd);
		try {
			Object o[] = pbeTool.decryptRSAPrivateKey(encryptedKey);
			km.setPrivateKey(new PkcsPrivateKey((byte[]) o[2]));
			km.setRandomNumber((byte[]) o[1]);

			BTWCertificate btwUserCert = new BTWCertificate(userCert);
			String szBaseFolder = Util.getCAName(userCert.getIssuerDN()
					.toString());
			String authorityKeyID = HexUtil.toHex(btwUserCert
					.getAuthorityKeyID());

			// the issuing CA certificate is looked up by the authority key id in its file name
			String certFileName = findFileContaining("/sdcard/npki/"
					+ szBaseFolder, authorityKeyID);

			// Without a matching CA file the chain holds only the user certificate and the call
			// still succeeds.
			if (certFileName == null || certFileName.compareTo("") == 0) {
				km.setCertificateChain(new X509Certificate[] { userCert });
				return true;
			}

			X509Certificate caCert = Util.loadCert(certFileName);

			BTWCertificate btwCACert = new BTWCertificate(caCert);
			authorityKeyID = HexUtil.toHex(btwCACert.getAuthorityKeyID());

			chain[1] = caCert;
			km.setCertificateChain(chain);
			ret = true;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Returns the first regular file directly in dir whose absolute path contains filter;
	 * subfolders are not searched, match is case-sensitive, the order follows listFiles, and a
	 * missing dir gives null.
	 */
	private String findFileContaining(String dir, String filter) {
		File base = new File(dir);

		if (base.isDirectory()) {
			File[] subDirList = base.listFiles();
			for (int i = 0; i < subDirList.length; i++) {
				if (!subDirList[i].isDirectory()) {
					String absolutePath = subDirList[i].getAbsolutePath();
					if (absolutePath.indexOf(filter) != -1) {
						return absolutePath;
					}
				}
			}

		}

		return null;
	}

	/**
	 * The extension value is an OCTET STRING wrapping the DER BasicConstraints, so it is unwrapped
	 * twice. A missing extension or any parse error gives false.
	 */
	public static boolean isCa(X509Certificate cert) {
		try {
			// basicConstraints extension
			byte[] v = cert.getExtensionValue("2.5.29.19");

			byte[] bv = ((OctetStringData) new KeyInfoBuilder(v).readObject()).getOctets();

			ASN1Element x = new KeyInfoBuilder(bv).readObject();

			BasicConstraints b = new BasicConstraints((ASN1Sequence2) x);
			return b.isCa();
		} catch (Exception e) {
			return false;
		}
	}

	public X509Certificate getUserCert() {
		return userCert;
	}

	/**
	 * Clears the key store and selections; staged issue data, caCerts and encryptedKey are left as
	 * they are.
	 */
	public void clear() {
		ClientKeyStore km = ClientKeyStore.getInstance();
		km.setPrivateKey(null);
		km.setCertificateChain(null);
		userCert = null;
		certListInfo = null;
		loginCertListInfo = null;
	}

	public static void main(String[] args) {
		CertManager.getInstance();
	}

	/**
	 * Rebuilt by each downloadAndSaveFileExt from the chain's CA entries.
	 */
	private List<X509Certificate> caCerts = new ArrayList<X509Certificate>();
	/**
	 * Set by loadKeyManagerExt and decrypted again by exportToP12.
	 */
	private byte[] encryptedKey;

	/**
	 * Staged by issueCert or updateCert and written by confirmToCA.
	 */
	private String certDir;
	private byte[] privateKey;
	int storeType;
	private byte[] certBytes;

	/**
	 * Stored and cleared here; no other shown method reads it.
	 */
	public CertListLoader.CertListInfo getLoginCertListInfo() {
		return loginCertListInfo;
	}

	public void setLoginCertListInfo(CertListLoader.CertListInfo loginCertListInfo) {
		this.loginCertListInfo = loginCertListInfo;
	}
}
