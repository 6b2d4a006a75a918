/*
 * Signs a data file and envelops it for one recipient, producing PKCS#7 SignedAndEnvelopedData
 * bytes through PKCS7Encoder. main loads the signer certificate, decrypts the password-protected
 * private key with PBETool and reads it as PKCS#8, then loads the recipient certificate and the
 * data. It passes these to signAndEnvelop and writes the result next to the data file.
 * signAndEnvelop draws a 16-byte content key and a 16-byte IV from the shared SecureRandom and
 * RSA-encrypts the key for the recipient. It encrypts both the signature and the data under that
 * same key and IV, and hands everything, with issuer-and-serial blocks for both parties and the
 * signer certificate, to the encoder.
 */
package dorlato.tool;

import dorlato.jce.provider.rsa.Pkcs1Padding;
import dorlato.util.ByteArrays;
import dorlato.xcrypto.CryptoCipher;

import com.stealien.const_;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Creates a signed and enveloped message in PKCS7 format.
 */
public class PKCS7Tool {
	/**
	 * The field is set once in the static initializer; if the SHA1PRNG instance cannot be created,
	 * the exception is ignored and the field stays null.
	 */
	static SecureRandom random;

	static {
		try {
			random = SecureRandom.getInstance("SHA1PRNG");
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Performs a one-shot doFinal in the given mode with the supplied key bytes and IV.
	 */
	private static byte[] cipher(int opmode, byte[] symmetricKey, byte[] iv, byte[] data) throws Exception {
		SecretKeySpec secretKey = new SecretKeySpec(symmetricKey, const_.S2(3747));
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		CryptoCipher cipher = CryptoCipher.forName(const_.S2(3748));
		cipher.init(opmode, secretKey, ivSpec);
		return cipher.doFinal(data);
	}

	private static byte[] rsaEncrypt(PublicKey key, byte[] data) throws Exception {
		RSAPublicKey rsaKey = (RSAPublicKey) key;
		// The modulus length in bytes is rounded up, so a 2047-bit or 2048-bit modulus both give
		// 256 bytes.
		int modulusLength = (rsaKey.getModulus().bitLength() + 7) / 8;
		// Block type 2 is the PKCS#1 v1.5 encryption padding, which fills the block out to the
		// full modulus length.
		byte[] dd = Pkcs1Padding.pad(modulusLength, data, (byte) 2, true);
		// Signum 1 makes the padded block read as non-negative even when its first byte has the
		// high bit set.
		BigInteger num = new BigInteger(1, dd);
		// the result without a sign byte, left-padded with zeros to the modulus length
		return ByteArrays.toFixedLengthBytes(RSA.encrypt(rsaKey, num), modulusLength);
	}

	/**
	 * Builds a SEQUENCE of the issuer's encoded name followed by an INTEGER serial. toByteArray
	 * gives the minimal two's-complement form, so serial 128 encodes as 00 80 and stays positive.
	 */
	static byte[] issuerAndSerial(X500Principal issuer, BigInteger serial) {
		try {
			Asn1Encoder issuerEnc = new Asn1Encoder();
			byte[] issId = issuer.getEncoded();
			byte[] snid = serial.toByteArray();
			issuerEnc.writeHeader(0x30, issId.length + Asn1Encoder.encodedLength(snid.length));
			issuerEnc.write(issId);
			issuerEnc.writeHeader(0x02, snid.length);
			issuerEnc.write(snid);
			return issuerEnc.toByteArray();
		} catch (Exception e) {
			System.err.println(new StringBuilder(const_.S2(3749)).append(e).toString());
			e.printStackTrace();
			// The failure is logged to stderr and rethrown as an unchecked exception carrying only
			// the original message; the other catch blocks do the same.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Signs the whole data array in a single update.
	 */
	private static byte[] sign(byte[] data, PrivateKey privateKey) throws Exception {
		Signature signer = Signature.getInstance(const_.S2(3750));
		signer.initSign(privateKey);
		signer.update(data);
		return signer.sign();
	}

	/**
	 * arg[0] certificate file
	 * arg[1] private key file
	 * arg[2] protection password
	 * arg[3] certificate (to) file
	 * arg[4] data file
	 * @param args passed via command line
	 * @throws Exception if something goes wrong
	 */
	public static void main(String[] args) throws Exception {
		// With no arguments the tool prints usage text and exits with status 0.
		if (args.length == 0) {
			System.out.println(const_.S2(3751));
			System.out.println(const_.S2(3752));
			System.out.println(const_.S2(3753));
			System.out.println();
			System.exit(0);
		}
		CertificateFactory factory = CertificateFactory.getInstance(const_.S2(3754));
		FileInputStream fis = new FileInputStream(args[0]);
		Certificate sger = factory.generateCertificate(fis);
		fis.close();
		fis = new FileInputStream(args[1]);
		byte[] cpk = new byte[fis.available()];
		fis.read(cpk);
		fis.close();
		// The key file holds encrypted bytes, and decrypting them with the password in args[2]
		// must give a PKCS#8 encoding.
		PBETool crypto = new PBETool(args[2]);
		cpk = crypto.decrypt(cpk);
		KeyFactory kio = KeyFactory.getInstance(const_.S2(3755));
		PrivateKey sk = kio.generatePrivate(new PKCS8EncodedKeySpec(cpk));
		fis = new FileInputStream(args[3]);
		Certificate to = factory.generateCertificate(fis);
		fis.close();
		fis = new FileInputStream(args[4]);
		byte[] data = new byte[fis.available()];
		fis.read(data);
		fis.close();
		byte[] d = signAndEnvelop(sger, sk, to, data);
		// The output path is the data file's path with a suffix appended.
		FileOutputStream fos = new FileOutputStream(new StringBuilder(String.valueOf(args[4])).append(const_.S2(3756)).toString());
		fos.write(d);
		fos.close();
	}

	/**
	 * Sign and envelop
	 * @param by The certificate
	 * @param sk The private key
	 * @param to The To
	 * @param data The data to sign
	 * @return The result
	 */
	public static byte[] signAndEnvelop(Certificate by, PrivateKey sk, Certificate to, byte[] data) {
		X509Certificate bx = (X509Certificate) by;
		// The signer's issuer and serial go into the SignerInfo, while the recipient's, built at
		// the next issuerAndSerial call, go into the RecipientInfo.
		byte[] iby = issuerAndSerial(bx.getIssuerX500Principal(), bx.getSerialNumber());
		byte[] ko = new byte[16];
		random.nextBytes(ko);
		byte[] iv = new byte[16];
		random.nextBytes(iv);
		byte[] encryptedKey;
		try {
			encryptedKey = rsaEncrypt(to.getPublicKey(), ko);
		} catch (Exception e) {
			System.err.println(new StringBuilder(const_.S2(3760)).append(e).toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
		byte[] encryptedSignature;
		try {
			// The signature over the plaintext is encrypted under the same content key and IV as
			// the content itself.
			encryptedSignature = cipher(Cipher.ENCRYPT_MODE, ko, iv, sign(data, sk));
		} catch (Exception e) {
			System.err.println(new StringBuilder(const_.S2(3759)).append(e).toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
		byte[] encryptedContent;
		try {
			encryptedContent = cipher(Cipher.ENCRYPT_MODE, ko, iv, data);
		} catch (Exception e) {
			System.err.println(new StringBuilder(const_.S2(3758)).append(e).toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
		// bx is reused here for the recipient certificate.
		bx = (X509Certificate) to;
		byte[] issuer = issuerAndSerial(bx.getIssuerX500Principal(), bx.getSerialNumber());
		try {
			PKCS7Encoder enc = new PKCS7Encoder();
			// The argument order follows getSignAndEnvelopedData: the encoder's sk parameter
			// receives the encrypted content, not the private key.
			return enc.getSignAndEnvelopedData(issuer, encryptedKey, encryptedContent, iv, by.getEncoded(), iby, encryptedSignature);
		} catch (Exception e) {
			System.err.println(new StringBuilder(const_.S2(3757)).append(e).toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}

}
