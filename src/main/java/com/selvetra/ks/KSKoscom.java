package com.selvetra.ks;

import java.io.IOException;

/**
 * The KOSCOM signatures by certificate path that the app calls: KSSign's, with the certificate
 * folder's public key.
 */
public class KSKoscom extends KSSign {
	public static int koscomSign(byte[] dst, byte[] src, String certPath, String password) {
		// Returns the result code of koscomCMSSign unchanged.
		return koscomCMSSign(dst, src, certPath, password);
	}

	/** The public key of the certificate in certPath's folder. */
	public static byte[] getPubKey(String certPath) throws KSException {
		try {
			// certPath is mapped to its folder's certificate file; any read failure becomes -3003.
			return new KSX509Util(KSUtil.readFile(KSUtil.makeSignCertFilePath(certPath))).getPublicKeyBytes();
		} catch (IOException e) {
			throw new KSException(-3003);
		}
	}
}
