package dorlato.crypto2;

import dorlato.jce.provider.rsa.Pkcs1Padding;
import dorlato.tool.EME_PKCS1_V1_5;
import dorlato.tool.RSA;
import dorlato.util.ByteArrays;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key operations of a CMP request, on the part's own RSA keys: a PKCS#1 v1.5 signature with
 * SHA-256 (proof of possession and signature protection), the password-based MAC of RFC 4211
 * (the secret and salt hashed with SHA-256 as many times as the iteration count, then
 * HMAC-SHA256 under that key) and PKCS#1 v1.5 encryption to the CA's key.
 */
final class Crypto {
	/** The DER DigestInfo header of a SHA-256 hash. */
	private static final byte[] SHA256_DIGEST_INFO = { 0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
			0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20 };

	private Crypto() {
	}

	private static int length(BigInteger modulus) {
		// Byte length of the modulus, rounded up. For example, a 2048-bit modulus gives 256.
		return (modulus.bitLength() + 7) / 8;
	}

	static byte[] sign(PrivateKey key, byte[] data) {
		try {
			RSAPrivateKey rsaKey = (RSAPrivateKey) key;
			int k = length(rsaKey.getModulus());
			// The 19-byte header plus the 32-byte hash gives a 51-byte DigestInfo, which is padded
			// to the full modulus length.
			byte[] digestInfo = ByteArrays.concat(SHA256_DIGEST_INFO, MessageDigest.getInstance("SHA-256").digest(data));
			byte[] block = Pkcs1Padding.pad(k, digestInfo, (byte) 1, false);
			// I2OSP pads to k bytes, so a result with leading zero bytes keeps the size of the
			// modulus.
			return RSA.I2OSP(RSA.sign(rsaKey, new BigInteger(1, block)), k);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e.toString());
		}
	}

	static byte[] computeMac(byte[] data, byte[] secret, byte[] salt, int iterations) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(secret);
			byte[] key = digest.digest(salt);
			// The first hash over secret and salt is already done, so the loop starts at one. An
			// iteration count of 1 or less gives that single hash.
			for (int i = 1; i < iterations; i++) {
				key = digest.digest(key);
			}
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e.toString());
		}
	}

	static byte[] encrypt(PublicKey key, byte[] data) {
		RSAPublicKey rsaKey = (RSAPublicKey) key;
		// Padding bytes are random on each call, so the same data never encrypts to the same
		// output twice.
		byte[] block = EME_PKCS1_V1_5.getInstance(rsaKey).encode(data, new SecureRandom());
		return RSA.I2OSP(RSA.encrypt(rsaKey, new BigInteger(1, block)), length(rsaKey.getModulus()));
	}
}
