package zenvetia.core.provider.rsa.sig;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import zenvetia.core.javax.crypto.MessageDigest;

/**
 * RSASSA-PKCS1-v1_5 (RFC 8017, 8.2): a subclass sets the digest (md), its encoder (pkcs1), its
 * OID and the scheme's name.
 */
public class RSAPKCS1V1_5Signature extends SignatureSpi {
	protected String mdOid;
	protected String schemeName;
	protected MessageDigest md;
	protected EMSA_PKCS1_V1_5 pkcs1;
	private RSAPrivateKey privateKey;
	private RSAPublicKey publicKey;

	protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
		if (!(key instanceof RSAPrivateKey)) {
			throw new InvalidKeyException("RSA private key expected");
		}
		// Holding only one key at a time makes the state decide which of sign or verify is
		// allowed.
		privateKey = (RSAPrivateKey) key;
		publicKey = null;
		// Discards data fed in before this init.
		md.reset();
	}

	protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
		if (!(key instanceof RSAPublicKey)) {
			throw new InvalidKeyException("RSA public key expected");
		}
		publicKey = (RSAPublicKey) key;
		privateKey = null;
		md.reset();
	}

	protected void engineUpdate(byte b) {
		md.update(b);
	}

	protected void engineUpdate(byte[] b, int off, int len) {
		md.update(b, off, len);
	}

	protected byte[] engineSign() throws SignatureException {
		if (privateKey == null) {
			throw new SignatureException("not initialized for signing");
		}
		// k is the modulus length in octets. Example: a 2048-bit modulus gives 256, a 2049-bit one
		// gives 257.
		int k = (privateKey.getModulus().bitLength() + 7) / 8;
		try {
			return i2osp(rsasp1(privateKey, new BigInteger(1, pkcs1.encode(md.digest(), k))), k);
		} catch (Exception e) {
			throw new SignatureException(e.getMessage(), e);
		}
	}

	protected boolean engineVerify(byte[] sig) throws SignatureException {
		if (publicKey == null) {
			throw new SignatureException("not initialized for verification");
		}
		int k = (publicKey.getModulus().bitLength() + 7) / 8;
		// The digest is taken before the early returns, so every outcome reads out the data fed so
		// far.
		byte[] digest = md.digest();
		if (sig.length != k) {
			return false;
		}
		BigInteger s = new BigInteger(1, sig);
		// s must lie in [0, n-1]; a larger value would be reduced by modPow and could match.
		if (s.compareTo(publicKey.getModulus()) >= 0) {
			return false;
		}
		try {
			byte[] em = i2osp(s.modPow(publicKey.getPublicExponent(), publicKey.getModulus()), k);
			// Verification re-encodes the digest and compares the whole EM instead of parsing it.
			return java.security.MessageDigest.isEqual(em, pkcs1.encode(digest, k));
		} catch (Exception e) {
			throw new SignatureException(e.getMessage(), e);
		}
	}

	/** m^d mod n, by the Chinese remainder theorem when the key has its primes. */
	static BigInteger rsasp1(RSAPrivateKey key, BigInteger m) {
		// CRT needs the primes. A CRT key without them falls back to m^d mod n.
		if (key instanceof RSAPrivateCrtKey && ((RSAPrivateCrtKey) key).getPrimeP() != null) {
			RSAPrivateCrtKey c = (RSAPrivateCrtKey) key;
			BigInteger s1 = m.modPow(c.getPrimeExponentP(), c.getPrimeP());
			BigInteger s2 = m.modPow(c.getPrimeExponentQ(), c.getPrimeQ());
			// mod always gives a value in [0, p-1], so h stays valid when s1 < s2. The result is
			// s2 + q*h.
			BigInteger h = s1.subtract(s2).multiply(c.getCrtCoefficient()).mod(c.getPrimeP());
			return s2.add(c.getPrimeQ().multiply(h));
		}
		return m.modPow(key.getPrivateExponent(), key.getModulus());
	}

	/** x as exactly len big-endian octets. */
	static byte[] i2osp(BigInteger x, int len) {
		// toByteArray can add a leading 0x00 sign octet. Only the low n octets are copied,
		// right-aligned, so that octet is dropped and shorter values get zero padding on the left.
		byte[] b = x.toByteArray();
		byte[] out = new byte[len];
		int n = Math.min(b.length, len);
		System.arraycopy(b, b.length - n, out, len - n, n);
		return out;
	}

	@Deprecated
	protected void engineSetParameter(String param, Object value) {
		// Parameters cannot be set or read by name.
		throw new InvalidParameterException("no parameters");
	}

	@Deprecated
	protected Object engineGetParameter(String param) {
		throw new InvalidParameterException("no parameters");
	}
}
