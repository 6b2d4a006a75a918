package zenvetia.core.provider.rsa.sig;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import zenvetia.core.javax.crypto.MessageDigest;

/** EMSA-PSS with MGF1 over the same digest (RFC 8017, 9.1). */
public class EMSA_PSS {
	private final MessageDigest hash;
	private final SecureRandom random = new SecureRandom();

	private EMSA_PSS(MessageDigest hash) {
		this.hash = hash;
	}

	/** For the digest of that name, from the first provider that has it. */
	public static EMSA_PSS getInstance(String digestAlgorithm) throws NoSuchAlgorithmException {
		return new EMSA_PSS(MessageDigest.getInstance(digestAlgorithm));
	}

	private byte[] mgf1(byte[] seed, int len) {
		byte[] mask = new byte[len];
		int hLen = 0;
		// hLen is 0 only on the first pass, so the loop starts at offset 0 and then steps by one
		// digest. The counter goes in as 4 big-endian octets. Example: len 223 with a 32-octet
		// digest takes counters 0..6, and the last block copies only 31 octets.
		for (int counter = 0, off = 0; off < len; counter++, off += hLen) {
			hash.update(seed);
			hash.update(new byte[] { (byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter });
			byte[] h = hash.digest();
			hLen = h.length;
			System.arraycopy(h, 0, mask, off, Math.min(hLen, len - off));
		}
		return mask;
	}

	private byte[] hPrime(byte[] mHash, byte[] salt) {
		// M' starts with eight zero octets, then mHash, then the salt. encode and verify must
		// build it the same way.
		hash.update(new byte[8]);
		hash.update(mHash);
		hash.update(salt);
		return hash.digest();
	}

	/** EM of ceil(emBits / 8) octets for the message digest mHash, with a random salt of sLen octets. */
	public byte[] encode(byte[] mHash, int emBits, int sLen) {
		int emLen = (emBits + 7) / 8;
		int hLen = mHash.length;
		if (emLen < hLen + sLen + 2) {
			throw new IllegalArgumentException("encoding error: key too short");
		}
		byte[] salt = new byte[sLen];
		random.nextBytes(salt);
		byte[] h = hPrime(mHash, salt);
		byte[] db = new byte[emLen - hLen - 1];
		// DB is zero padding, then 0x01, then the salt. Example: emLen 256, hLen 32, sLen 32 gives
		// db.length 223, with 0x01 at index 190.
		db[db.length - sLen - 1] = 0x01;
		System.arraycopy(salt, 0, db, db.length - sLen, sLen);
		byte[] mask = mgf1(h, db.length);
		for (int i = 0; i < db.length; i++) {
			db[i] ^= mask[i];
		}
		// Clears the top 8*emLen - emBits bits so that EM as an integer stays below 2^emBits.
		// Example: emBits 2047 gives emLen 256 and mask 0x7f.
		db[0] &= (byte) (0xff >>> (8 * emLen - emBits));
		byte[] em = new byte[emLen];
		System.arraycopy(db, 0, em, 0, db.length);
		System.arraycopy(h, 0, em, db.length, hLen);
		em[emLen - 1] = (byte) 0xbc;
		return em;
	}

	/** Whether em is a PSS encoding of mHash with a salt of sLen octets. */
	public boolean verify(byte[] mHash, byte[] em, int emBits, int sLen) {
		int emLen = (emBits + 7) / 8;
		int hLen = mHash.length;
		// Lengths are checked before any indexing, so short or mismatched input returns false
		// instead of throwing.
		if (em.length != emLen || emLen < hLen + sLen + 2 || em[emLen - 1] != (byte) 0xbc) {
			return false;
		}
		byte[] db = new byte[emLen - hLen - 1];
		byte[] h = new byte[hLen];
		System.arraycopy(em, 0, db, 0, db.length);
		System.arraycopy(em, db.length, h, 0, hLen);
		int topMask = 0xff >>> (8 * emLen - emBits);
		// These bits were cleared by encode, so any set bit means this is not an encoding.
		if ((db[0] & ~topMask) != 0) {
			return false;
		}
		byte[] mask = mgf1(h, db.length);
		for (int i = 0; i < db.length; i++) {
			db[i] ^= mask[i];
		}
		db[0] &= (byte) topMask;
		// Every octet before the 0x01 must be zero once unmasked.
		for (int i = 0; i < db.length - sLen - 1; i++) {
			if (db[i] != 0) {
				return false;
			}
		}
		if (db[db.length - sLen - 1] != 0x01) {
			return false;
		}
		byte[] salt = new byte[sLen];
		System.arraycopy(db, db.length - sLen, salt, 0, sLen);
		return java.security.MessageDigest.isEqual(h, hPrime(mHash, salt));
	}
}
