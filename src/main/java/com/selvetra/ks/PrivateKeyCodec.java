package com.selvetra.ks;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

/**
 * Password encryption of PKCS#8 private keys with SEED-CBC: reads pbeWithSHA1AndSEED-CBC
 * (PBKDF1-SHA1 key and IV) and PBES2 (PBKDF2-HMAC-SHA1 or -SHA256, SEED-CBC) keys, and writes
 * pbeWithSHA1AndSEED-CBC ones.
 */
public class PrivateKeyCodec {
	/**
	 * matchPolicy gives 0 on a match, as used in every test below.
	 */
	private static final byte[] PBE_SHA1_SEED = Asn1Util.encodeOid("1.2.410.200004.1.15");
	private static final byte[] PBES2 = Asn1Util.encodeOid("1.2.840.113549.1.5.13");
	private static final byte[] HMAC_SHA256 = Asn1Util.encodeOid("1.2.840.113549.2.9");
	private static final byte[] RANDOM_NUM = Asn1Util.encodeOid("1.2.410.200004.10.1.1.3");
	private static final int ITERATIONS = 2048;

	/**
	 * Decrypts an EncryptedPrivateKeyInfo. A wrong password (bad padding or no PrivateKeyInfo
	 * inside) gives null; a key that is not an encrypted PKCS#8 throws KSException(-3001).
	 */
	public DecryptedKeyInfo dEncryptedPrivateKeyInfo(byte[] pkcs8, byte[] password) throws KSException {
		byte[] key;
		byte[] iv;
		byte[] encrypted;
		try {
			// EncryptedPrivateKeyInfo is a SEQUENCE of { algorithm, encryptedData }. Any missing
			// element throws a RuntimeException, reported as -3001.
			List<Asn1Node> top = Asn1Util.parseNode(pkcs8, 0).children();
			List<Asn1Node> alg = top.get(0).children();
			encrypted = top.get(1).content();
			byte[] oid = alg.get(0).content();
			List<Asn1Node> params = alg.get(1).children();
			if (Asn1Util.matchPolicy(oid, PBE_SHA1_SEED) == 0) {
				// The PBE parameters are { salt, iterations }. The 20-byte PBKDF1 output splits
				// into key bytes 0..15 and IV seed bytes 16..19.
				byte[] dk = pbkdf1(password, params.get(0).content(), new java.math.BigInteger(params.get(1).content()).intValue());
				key = new byte[16];
				System.arraycopy(dk, 0, key, 0, 16);
				iv = new byte[16];
				// The IV is the first 16 of the 20 SHA-1 bytes of dk[16..19].
				// EncryptedPrivateKeyInfo derives its IV the same way, so the two must change
				// together.
				System.arraycopy(MessageDigest.getInstance("SHA-1").digest(new byte[] { dk[16], dk[17], dk[18], dk[19] }), 0, iv, 0, 16);
			} else if (Asn1Util.matchPolicy(oid, PBES2) == 0) {
				// The kdf list is the PBKDF2-params: salt, iterationCount, an optional keyLength
				// INTEGER and an optional prf AlgorithmIdentifier.
				List<Asn1Node> kdf = params.get(0).children().get(1).children();
				List<Asn1Node> cipher = params.get(1).children();
				String prf = "HmacSHA1";
				// Only a trailing SEQUENCE (0x30) can be the prf, since keyLength is an INTEGER.
				// Without a prf, HMAC-SHA1 applies.
				if (kdf.size() > 2 && kdf.get(kdf.size() - 1).type == 0x30
						&& Asn1Util.matchPolicy(kdf.get(kdf.size() - 1).children().get(0).content(), HMAC_SHA256) == 0) {
					prf = "HmacSHA256";
				}
				// The key length is fixed at 16, the SEED key size, whatever keyLength the
				// parameters hold.
				key = com.quarira.transkey.pbkdf.PBKDF.pbkdf2(prf, password, kdf.get(0).content(),
						new java.math.BigInteger(kdf.get(1).content()).intValue(), 16);
				// The encryption scheme parameter is the IV OCTET STRING.
				iv = cipher.get(1).content();
			} else {
				throw new KSException(-3001);
			}
		} catch (RuntimeException | GeneralSecurityException e) {
			throw new KSException(-3001);
		}
		// The key is wiped once decryption is done. A null plaintext is reported as a wrong
		// password.
		byte[] plain = KSUtil.decryptSeed(encrypted, key, iv);
		KSUtil.removeBytes(key);
		if (plain == null) {
			return null;
		}
		try {
			List<Asn1Node> info = Asn1Util.parseNode(plain, 0).children();
			// Only a PrivateKeyInfo shape (version INTEGER, algorithm SEQUENCE, key OCTET STRING)
			// passes, so garbage from a wrong password gives null.
			if (info.get(0).type != 0x02 || info.get(1).type != 0x30 || info.get(2).type != 0x04) {
				return null;
			}
			return new DecryptedKeyInfo(plain, findRandom(info));
		} catch (KSException | RuntimeException e) {
			return null;
		}
	}

	/**
	 * Encrypts a PrivateKeyInfo under a new password as pbeWithSHA1AndSEED-CBC with a fresh salt.
	 * The random number travels inside privateKey's attributes, so it is not added again.
	 */
	public byte[] EncryptedPrivateKeyInfo(byte[] privateKey, byte[] password, byte[] random) throws KSException {
		// A fresh 8-byte salt each time gives a different key and IV for the same password.
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		byte[] dk = pbkdf1(password, salt, ITERATIONS);
		byte[] key = new byte[16];
		System.arraycopy(dk, 0, key, 0, 16);
		byte[] iv = new byte[16];
		try {
			System.arraycopy(MessageDigest.getInstance("SHA-1").digest(new byte[] { dk[16], dk[17], dk[18], dk[19] }), 0, iv, 0, 16);
		} catch (GeneralSecurityException e) {
			throw new KSException(-3001);
		}
		byte[] encrypted = KSUtil.encryptSeed(privateKey, key, iv);
		KSUtil.removeBytes(key);
		KSUtil.removeBytes(dk);
		// 2048 encodes as 08 00 and needs no leading zero, since its high bit is clear.
		byte[] params = der(0x30, der(0x04, salt), der(0x02, new java.math.BigInteger(Integer.toString(ITERATIONS)).toByteArray()));
		return der(0x30, der(0x30, der(0x06, PBE_SHA1_SEED), params), der(0x04, encrypted));
	}

	private static byte[] findRandom(List<Asn1Node> info) throws KSException {
		for (Asn1Node node : info) {
			if (node.type != 0xa0) {
				continue;
			}
			for (Asn1Node attribute : node.children()) {
				List<Asn1Node> pair = attribute.children();
				if (Asn1Util.matchPolicy(pair.get(0).content(), RANDOM_NUM) == 0) {
					// The first BIT STRING byte is the unused-bits count and is dropped. An empty
					// BIT STRING throws, which the caller turns into null.
					byte[] bits = pair.get(1).children().get(0).content();
					byte[] random = new byte[bits.length - 1];
					System.arraycopy(bits, 1, random, 0, random.length);
					return random;
				}
			}
		}
		// null when no attribute [0] holds the random-number OID.
		return null;
	}

	// PBKDF1 with SHA-1 (RFC 8018 5.1): 20 bytes.
	private static byte[] pbkdf1(byte[] password, byte[] salt, int iterations) throws KSException {
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(password);
			byte[] t = sha1.digest(salt);
			// The first digest covers password then salt, and each later round hashes the previous
			// 20 bytes. An iteration count of 1 or less gives one digest.
			for (int i = 1; i < iterations; i++) {
				t = sha1.digest(t);
			}
			return t;
		} catch (GeneralSecurityException e) {
			throw new KSException(-3001);
		}
	}

	/**
	 * Writes tag, DER length, then the parts joined. Bodies must stay under 65536 bytes, since at
	 * most two length bytes are written.
	 */
	static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			body.write(p, 0, p.length);
		}
		int len = body.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		// Lengths below 128 take one byte; 200 takes 81 C8, and 300 takes 82 01 2C.
		if (len < 0x80) {
			out.write(len);
		} else if (len < 0x100) {
			out.write(0x81);
			out.write(len);
		} else {
			out.write(0x82);
			out.write(len >> 8);
			out.write(len & 0xff);
		}
		out.write(body.toByteArray(), 0, len);
		return out.toByteArray();
	}
}
