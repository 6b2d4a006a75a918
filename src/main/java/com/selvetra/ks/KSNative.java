/*
 * Loads a native library once, when the class is initialized, and exposes its signing, hashing,
 * decryption and certificate-issuance functions as native methods. Java wrappers sit on top of
 * those natives. The *WithCertPath wrappers read a signing certificate and an encrypted key from a
 * directory through loadKeyMaterial, decrypt the key with the password through KeyMaterial, call
 * the matching in-memory wrapper, and wipe the buffers in finally. The in-memory wrappers take a
 * sign type from the certificate (detectSignType, or signAlgorithmCode for the Koscom natives),
 * call the native, report a negative result as -1101 and any exception as -3004. Callers get the
 * shared object from getInstance.
 */
package com.selvetra.ks;

import com.stealien.StringTable;

import java.io.IOException;

/**
 * JNI bindings for signing, hashing and certificate management, with helpers that read a user's
 * certificate and encrypted private key before calling the native signing functions.
 */
@Deprecated
public class KSNative {

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private KSNative() {
    }

	static {
		// This runs at class initialization, before any native method can be called, so
		// InnerNativeLibraryPath must be set before KSNative is first touched. A null or empty
		// path loads the library by name from the system library path; any other value is loaded
		// as a file path.
		if (KSCertificateManager.InnerNativeLibraryPath == null || KSCertificateManager.InnerNativeLibraryPath.equals("")) {
			System.loadLibrary(StringTable.S4(9221));
		} else {
			System.load(KSCertificateManager.InnerNativeLibraryPath);
		}
	}

	// registered native code
	public native int CmsSignFile(byte[] inFileTag, byte[] certSign, int certSignLength, byte[] keySign, int keySignLength,
								  byte[] certRand, int certRandLength, byte[] keyRand, int keyRandLength,
								  byte[] outFileTag, int outFileTagLength, int randomAlgorithm);

	public native int EnvIDNandRandom(byte[] key, byte[] input, int bytesInput, byte[] combIDN, int combIDNLength,
					  byte[] randomNumber, int rnLength);

	public native int EnvIDNandRandomWhitoutIDN(byte[] key, byte[] input, int bytesInput, byte[] randomNumber,
							int rnLength);

	public native int MD5(byte[] out, byte[] input, int bytesInput);

	public native int SHA256(byte[] out, byte[] input, int bytesInput);

	public native int AESdecrypt(byte[] key, byte[] iv, int bytesIV, byte[] input, int bytesInput,
								 byte[] out, int bytesOut, byte padding);

	public native int TDESCBCdecrypt(byte[] key, byte[] iv, int bytesOfIV, byte[] input, int bytesOfInput,
									 byte[] out, int bytesOfOut);

	public native int KSVerifyChain(byte[] caCerts, int caCertsLength, byte[] cert, int certLength);

	/**
	 * The cms wrappers below pass the sign type from detectSignType and treat a negative return as
	 * failure.
	 */
	public native int CmsSign(byte[] idn, byte[] data, byte[] cert, byte[] privKey, int signType);

	public native int CmsSignWithSigningTime(byte[] idn, byte[] data, byte[] cert, byte[] privKey, byte[] signTime, int signType);

	public native int CmsSignHash(byte[] idn, byte[] data, byte[] hash, byte[] cert, byte[] privKey, int signType);

	public native int CmsSignHashWithSigningTime(byte[] idn, byte[] hash, byte[] cert, byte[] privKey, int signType);

	public native int BriefSign(byte[] data, byte[] out, byte[] privKey, int signType);

	public native int BriefSignHash(byte[] hash, byte[] out, byte[] privKey, int signType);

	public native int GpkiBriefSign(byte[] data, byte[] out, byte[] cert, byte[] privKey, int signType);

	public native int KoscomSign(byte[] idn, byte[] data, byte[] cert, byte[] privKey, int signType);

	public native int KoscomSignHash(byte[] idn, byte[] data, byte[] hash, byte[] cert, byte[] privKey, int signType);

	public native int KoscomBriefSign(byte[] data, byte[] out, byte[] privKey, int signType);

	public native int KoscomBriefSignHash(byte[] hash, byte[] out, byte[] privKey, int signType);

	public native int UCPIDRequestInfo(byte[] sid, byte[] additionalInfo, int lenOfInfo, byte[] privKey,
									   int lenOfPrivKey, byte flag, byte[] result, int lenOfResult);

	// signs a file with the certificate and key read from the given certificate directory
	public int cmsSignFileWithPath(byte[] idn, String pfxPath, byte[] pfxPassword,
									   byte[] hash, byte[] signed, byte[] signTime) {
		// A null password returns -3603 before either file is read.
		if(pfxPassword == null) {
			return -3603;
		}

		byte[] certBin;
		byte[] pkcs8Bin;
		try {
			// Both file paths are derived from the same directory. An IOException from either read
			// returns -3003.
			certBin = KSUtil.readFile(KSUtil.makeSignCertFilePath(pfxPath));
			pkcs8Bin = KSUtil.readFile(KSUtil.makeKeyFilePath(pfxPath));
		} catch (IOException e) {
			return -3003;
		}

		// decryptPrivateKey returns null on a wrong password, so that case reaches cmsSignFile's
		// userKey check and comes back as -3607. The later arguments go in by position: hash fills
		// the output slot, signed fills time, and signTime fills rand.
		return cmsSignFile(idn, certBin, decryptPrivateKey(pkcs8Bin, pfxPassword), hash, signed, signTime);
	}

	/**
	 * Both a null read and an IOException become KSException(-3003), so callers see one code for
	 * any missing file. The key stays encrypted until KeyMaterial.getDecryptedKey is called.
	 */
	private KeyMaterial loadKeyMaterial(String dnc) throws KSException {
		try {
			byte[] cert = KSUtil.readFile(KSUtil.makeSignCertFilePath(dnc));
			if(cert == null)
				throw new KSException(-3003);

			byte[] key = KSUtil.readFile(KSUtil.makeKeyFilePath(dnc));
			if(key == null)
				throw new KSException(-3003);

			return new KeyMaterial(cert, key);
		} catch (IOException e) {
			throw new KSException(-3003);
		}
	}

	public native int icrpcore(byte[] in, byte[] out, byte[] hash, byte[] input, int bytesInput);

	public native int icrpcore2(byte[] in, byte[] out, byte[] hash, byte[] input, int bytesInput);

	public native int afkdf1(byte[] out, byte[] input, int bytesInput);

	public native int afkdf2(byte[] out, byte[] input, int bytesInput);

	public native int afkdf3(byte[] out, byte[] input, int bytesInput);

	public native int getDHPubKey(byte[] out);

	public native int getDHK(byte[] out, byte[] input);

	public native int cmpIssueInitBill(String id, String pwd, byte[] ca, int lCA, int selectSN,
										int initMode);

	public native int cmpIssueFinal();

	public native int cmpIssue3(byte[] dstCert, byte[] certRL, int lDstCert, int lCertRL);

	public native int cmpIssue2(byte[] dstCert, byte[] certRL, int lDstCert, int lCertRL);

	public native int cmpIssue1(byte[] refInfo, int lRef);

	public native void cmpGetErrMsg(byte[] errInfo);

	public native int cmpGetKmKey(byte[] kmKey);

	public native int cmpGetKmCert(byte[] kmCert);

	public native int cmpGetUserKey(byte[] userKey);

	public native int cmpGetUserCert(byte[] userCert);


	public native int cmpUpdateInit(byte[] idn, byte[] pwd, byte[] sidn, int lSIDN, int certdw);

	public native int cmpUpdateFinal();

	public native int cmpUpdate3(byte[] refInfo, byte[] certRl, int lCertRl);

	public native int cmpUpdate2(byte[] refInfo, byte[] certRl, int lCertRl);

	public native int cmpUpdate1(byte[] refInfo);

	public native int cmpUpdateInitBill(byte[] idn, byte[] pwd, byte[] sidn, int lSIDN, int certdw);


	public native int cmpRevoke1(byte[] refInfo);

	public native int cmpRevoke2(byte[] refInfo);

	public native void cmpRevokeFinal();


	public native int cmpIssueInit(String id, String pwd, byte[] idn, int lIDN, int certdw,
									int reasonCode);


	public native int cmpRevokeInit(int length, byte[] sidn, byte[] signcert, byte[] randomIDN, byte[] reascerts);

	/**
	 * The object is created lazily on the first call and reused after that.
	 */
	public static KSNative getInstance() {
		if (instance == null)
			instance = new KSNative();
		return instance;
	}

	// sign type for the Koscom natives: 2 for sha1RSA, 20 for sha256RSA, -1102 otherwise
	private int signAlgorithmCode(byte[] bin) {
		// The value stays -1102 when the certificate fails to parse (the KSException is swallowed)
		// or its algorithm is neither name. That value is still passed to the Koscom native as the
		// sign type.
		int alg = -1102;
		try {
			CertificateInfo x509 = new KSX509Util(bin);

			if (x509.signatureAlgorithm.equals("sha1RSA")) {
				alg = 2;
			}
			else if (x509.signatureAlgorithm.equals("sha256RSA")) {
				alg = 20;
			}
		} catch (KSException e) {
		}

		return alg;
	}

	// a negative native result is reported as -1101
	private int dispatchBriefSign(byte[] data, byte[] output, byte[] idn, byte[] privKey, int signType) {
		int rv;
		// 6 and 9 are the KCDSA codes from detectSignType. Only the GPKI native also receives the
		// certificate bytes.
		if (signType == 6 || signType == 9) {
			// GPKI
			rv = GpkiBriefSign(data, output, idn, privKey, signType);
		} else {
			// RSA
			rv = BriefSign(data, output, privKey, signType);
		}

		// Non-negative results pass through unchanged. For example, -5 becomes -1101.
		if (rv < 0)
			rv = -1101;
		return rv;
	}

	// GPKI types are not supported here; any negative result is reported as -1101
	private int dispatchBriefSignHash(byte[] data, byte[] output, byte[] idn, byte[] privKey, int signType) {
		int rv;
		// Hash signing has no GPKI path. The -1102 set here is negative, so it leaves as -1101.
		if (signType == 6 || signType == 9) {
			// GPKI
			rv = -1102;
		} else {
			// RSA
			rv = BriefSignHash(data, output, privKey, signType);
		}

		if (rv < 0)
			rv = -1101;
		return rv;
	}

	/**
	 * If the public key OID matches the KCDSA OID, the first ASN.1 node of the public key decides
	 * the type: 256 or 257 gives 6, and anything else gives 9. Otherwise the signature algorithm
	 * name gives 2 (sha1RSA) or 20 (sha256RSA). A parse failure or an unknown name leaves -1102.
	 */
	public int detectSignType(byte[] certBin) {
		int typeCode = -1102;
		try {
			CertificateInfo certUtil = new KSX509Util(certBin);
			int cmp = Asn1Util.compareBytes(certUtil.publicKeyOid, 0, KSOid.publickeyIDKCDSA, 0, KSOid.publickeyIDKCDSA.length);

			if (cmp == 0) {
				// KCDSA
				Asn1Node asn1 = Asn1Util.parseNode(certUtil.publicKey, 0);
				if (asn1.type == 257 || asn1.type == 256) {
					typeCode = 6;
				} else {
					typeCode = 9;
				}
			} else {
				// RSA
				if (certUtil.signatureAlgorithm.equals("sha1RSA")) {
					typeCode = 2;
				} else if (certUtil.signatureAlgorithm.equals("sha256RSA")) {
					typeCode = 20;
				}
			}
		} catch (KSException e) {
		}

		return typeCode;
	}

	/**
	 * KSException codes reach the caller as return values: -3003 for a missing file and -1001 for
	 * a wrong password. If loading fails, material stays null and there is nothing to wipe.
	 */
	public int cmsSignWithCertPath(byte[] input, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			// The return value is computed before finally runs, so the certificate and key are
			// wiped only after the native call has finished.
			return cmsSign(input, output, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int cmsSign(byte[] input, byte[] output, byte[] idn, byte[] privKey) {
		try {
			// The idn argument holds the certificate bytes; the CertPath wrappers pass
			// getCertificate() here.
			int result = CmsSign(input, output, idn, privKey, detectSignType(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int cmsSignWithSigningTime(byte[] input, byte[] output, byte[] idn, byte[] privKey, byte[] signingTime) {

		try {
			int result = CmsSignWithSigningTime(input, output, idn, privKey, signingTime, detectSignType(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int cmsSignHashWithSigningTimeWithCertPath(byte[] input, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			// Same load, decrypt and wipe flow as cmsSignWithCertPath.
			return cmsSignHashWithSigningTime(input, output, material.getCertificate(), material.getDecryptedKey
					(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int cmsSignHashWithSigningTime(byte[] input, byte[] output, byte[] idn, byte[] privKey) {
		try {
			int result = CmsSignHashWithSigningTime(input, output, idn, privKey, detectSignType(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int cmsSignWithSigningTimeWithCertPath(byte[] input, byte[] output, String dnc, byte[] password, byte[] time) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return cmsSignWithSigningTime(input, output, material.getCertificate(), material.getDecryptedKey(password), time);

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int cmsSignHashWithCertPath(byte[] input, byte[] output, byte[] hash, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return cmsSignHash(input, output, hash, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int cmsSignHash(byte[] input, byte[] output, byte[] hash, byte[] idn, byte[] privKey) {

		try {
			int result = CmsSignHash(input, output, hash, idn, privKey, detectSignType(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int briefSignWithCertPath(byte[] data, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return briefSign(data, output, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int briefSign(byte[] data, byte[] output, byte[] idn, byte[] privKey) {

		try {
			return dispatchBriefSign(data, output, idn, privKey, detectSignType(idn));
		} catch (Exception e) {
			return -3004;
		}
	}

	public int briefSignHashWithCertPath(byte[] data, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return briefSignHash(data, output, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int briefSignHash(byte[] data, byte[] output, byte[] idn, byte[] privKey) {

		try {
			return dispatchBriefSignHash(data, output, idn, privKey, detectSignType(idn));
		} catch (Exception e) {
			return -3004;
		}
	}

	public int koscomBriefSignWithCertPath(byte[] data, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return koscomBriefSign(data, output, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int koscomBriefSign(byte[] data, byte[] output, byte[] idn, byte[] privKey) {

		// A null key returns -1001 without calling the native. KeyMaterial never yields null, so
		// this check matters only for direct callers.
		if (privKey == null) {
			return -1001;
		}

		try {
			int result = KoscomBriefSign(data, output, privKey, signAlgorithmCode(idn));

			if (result < 0) {
				return -1101;
			}

			return result;

		} catch (Exception e) {
			return -3004;
		}
	}

	public int koscomBriefSignHashWithCertPath(byte[] data, byte[] output, String dnc, byte[] password) {

		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return koscomBriefSignHash(data, output, material.getCertificate(), material.getDecryptedKey(password));
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}

	}

	public int koscomBriefSignHash(byte[] data, byte[] output, byte[] idn, byte[] privKey) {

		if (privKey == null) {
			return -1001;
		}

		try {
			int result = KoscomBriefSignHash(data, output, privKey, signAlgorithmCode(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int koscomCMSSignWithCertPath(byte[] data, byte[] output, String dnc, byte[] password) {
		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return koscomCMSSign(data, output, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int koscomCMSSign(byte[] data, byte[] output, byte[] idn, byte[] privKey) {
		try {
			// Unlike cmsSign, the sign type comes from signAlgorithmCode, so a KCDSA certificate
			// gets -1102.
			int result = KoscomSign(data, output, idn, privKey, signAlgorithmCode(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int koscomCMSSignHashWithCertPath(byte[] data, byte[] output, byte[] hash, String dnc, byte[] password) {

		// A null hash returns -3803 before any file is read.
		if (hash == null) {
			return -3803;
		}

		KeyMaterial material = null;

		try {
			material = loadKeyMaterial(dnc);
			return koscomSignHash(data, output, hash, material.getCertificate(), material.getDecryptedKey(password));

		} catch (KSException e) {
			return e.errorCode;
		} finally {
			if (material != null) {
				material.wipe();
			}
		}
	}

	public int koscomSignHash(byte[] data, byte[] output, byte[] hash, byte[] idn, byte[] privKey) {

		try {
			int result = KoscomSignHash(data, output, hash, idn, privKey, signAlgorithmCode(idn));
			if (result < 0) {
				return -1101;
			}
			return result;
		} catch (Exception e) {
			return -3004;
		}
	}

	public int cmsSignFile(byte[] targetFilename, byte[] refInfo, byte[] userKey, byte[] output, byte[] time, byte[] rand) {
		// check for proper argument
		if (refInfo == null)
			return -3602;
		if (userKey == null)
			return -3607;
		if (output == null)
			return -3606;
		if (time == null)
			return -3605;
		if (rand == null)
			return -3608;

		// detectSignType swallows its own parse errors, so it can sit outside the try.
		int signType = detectSignType(refInfo);
		try {
			// Each length is the full array length, so the native gets the whole size of every
			// buffer.
			int iresult = CmsSignFile(targetFilename, refInfo, refInfo.length, userKey, userKey.length, output,
					output.length, time, time.length, rand, rand.length, signType);
			if (iresult < 0) {
				return -1101;
			}
			return iresult;
		} catch (Exception e) {
			return -3004;
		}
	}

	/**
	 * The out parameter holds the encrypted key and userKey holds the password. On failure the
	 * error is printed and null is returned instead of being thrown.
	 */
	public byte[] decryptPrivateKey(byte[] out, byte[] userKey) {
		byte[] privateKey = null;
		KSPkcs8Util p12 = new KSPkcs8Util();

		try {
			privateKey = p12.getDecryptedPrivateKey(out, userKey);
		} catch (KSException e) {
			e.printStackTrace();
		}

		return privateKey;
	}

	private static KSNative instance;

	// certificate and encrypted private key of one user; the key is decrypted on demand
	private class KeyMaterial {
		private byte[] certificate;
		private byte[] encryptedKey;
		private byte[] decryptedKey;

		KeyMaterial(byte[] certificate, byte[] key) {
			this.certificate = certificate;
			this.encryptedKey = key;
			this.decryptedKey = null;
		}

		void wipe() {
			KSUtil.removeBytes(certificate);
			KSUtil.removeBytes(encryptedKey);
			KSUtil.removeBytes(decryptedKey);
		}

		/**
		 * The first successful decryption is cached. A later call returns the cached key whatever
		 * password it is given. A null result and a KSException both become -1001.
		 */
		byte[] getDecryptedKey(byte[] password) throws KSException {
			if (decryptedKey != null) {
				return decryptedKey;
			}

			KSPkcs8Util util = new KSPkcs8Util();
			try {
				decryptedKey = util.getDecryptedPrivateKey(encryptedKey, password);
				if (decryptedKey == null) {
					throw new KSException(-1001);
				}

			} catch (KSException ex) {
				throw new KSException(-1001);
			}
			return decryptedKey;
		}

		public byte[] getCertificate() {
			return certificate;
		}
	}

}
