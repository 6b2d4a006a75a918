/*
 * Supplies local counterparts of the remote operations through JCA/JCE classes: RSA signature
 * checking and signing, RSA encryption and decryption, and a CBC cipher chosen by operation code.
 * Every method catches any Exception, prints it and returns null or false, so callers see a
 * missing result rather than an exception.
 */
package dorlato.crypto;

import dorlato.jce.provider.rsa.RSAPublicKeyImpl;
import dorlato.xcrypto.CryptoCipher;

import com.stealien.const_;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalCrypto {

	final static boolean DEBUG = false;

	static PrivateKey lookupPrivateKey(int keyIndex) {
		return null;
	}

	/**
	 * Parses certificate as an X.509-encoded public key rather than a full certificate, and
	 * verifies through a provider named in the call.
	 */
	static boolean verifySha1Rsa(byte[] certificate, byte[] src, byte[] sign) {
		PublicKey publicKey;
		try {
			KeySpec keySpec = new X509EncodedKeySpec(certificate);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			publicKey = keyFactory.generatePublic(keySpec);
			
			Signature signature = Signature.getInstance("SHA1withRSA", "DorlaToJCE");
			signature.initVerify(publicKey);
			signature.update(src);
			return signature.verify(sign);
		} catch (Exception e) {
			System.out.println(const_.S1(1499));
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Codes 14 and 16 encrypt, 15 and 17 decrypt; 14 and 15 use one transformation string, 16 and
	 * 17 the other. Any other code falls out of the switch and returns null, and a null iv makes
	 * IvParameterSpec throw, which is caught, so null is returned too.
	 */
	static byte[] seedCipher(int algorithm, byte[] key, byte[] iv, byte[] buf) {
		CryptoCipher cipher;
		byte[] result = null;
		try {
			Key seedKey = new SecretKeySpec(key, "SEED");
			IvParameterSpec cbcIv = new IvParameterSpec(iv);
			String cName = const_.S1(1500);
			String jName = const_.S1(1501);
			switch(algorithm) {
			case CryptoClient.CODE_14:
				cipher = CryptoCipher.forName(jName);
				cipher.init(Cipher.ENCRYPT_MODE, seedKey, cbcIv);
				return cipher.doFinal(buf);
			case CryptoClient.CODE_15:
				cipher = CryptoCipher.forName(jName);
				cipher.init(Cipher.DECRYPT_MODE, seedKey, cbcIv);
				return cipher.doFinal(buf);
			case CryptoClient.CODE_16:
				cipher = CryptoCipher.forName(cName);
				cipher.init(Cipher.ENCRYPT_MODE, seedKey, cbcIv);
				return cipher.doFinal(buf);
			case CryptoClient.CODE_17:
				cipher = CryptoCipher.forName(cName);
				cipher.init(Cipher.DECRYPT_MODE, seedKey, cbcIv);
				return cipher.doFinal(buf);
			}
		} catch (Exception e) {
			System.out.println(const_.S1(1502) + algorithm);
			e.printStackTrace();
		}
		return result;
	}

	public static byte[] rsaDecrypt(PrivateKey pkey, byte[] src) {
		byte[] result = null;
		try {
			CryptoCipher tc = CryptoCipher.forName("RSA");
			tc.init(Cipher.DECRYPT_MODE, pkey);
			result = tc.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Parses key as X.509, then rebuilds it from its encoded form as RSAPublicKeyImpl before
	 * initializing the cipher.
	 */
	public static byte[] rsaEncrypt(byte[] src, byte[] key) {
		byte[] result = null;
		try {
			PublicKey publicKey;
			KeySpec keySpec = new X509EncodedKeySpec(key);
			KeyFactory keyFactory = KeyFactory.getInstance(const_.S1(1503));
			publicKey = keyFactory.generatePublic(keySpec);
			RSAPublicKeyImpl btPublicKey = new RSAPublicKeyImpl(publicKey.getEncoded());
			
			CryptoCipher tc = CryptoCipher.forName(const_.S1(1503));
			tc.init(Cipher.ENCRYPT_MODE, btPublicKey);
			result = tc.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Signs through a provider named in the call; returns null if any step throws.
	 */
	static byte[] sha1RsaSign(PrivateKey pkey, byte[] src) {
		byte[] result = null;
		try {
			Signature sig = Signature.getInstance("SHA-1/RSA/PKCS#1", "DorlaTo");
			sig.initSign(pkey);
			sig.update(src);
			result = sig.sign();
		} catch (Exception e) {
			System.out.println(const_.S1(1504));
			e.printStackTrace();
		}
		return result;
	}

}
