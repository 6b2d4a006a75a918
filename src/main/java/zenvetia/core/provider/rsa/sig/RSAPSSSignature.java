package zenvetia.core.provider.rsa.sig;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import zenvetia.core.javax.crypto.MessageDigest;

/**
 * RSASSA-PSS (RFC 8017, 8.1): a subclass sets the digest (md), its encoder (pss), the salt length
 * (sLen), its OID and the scheme's name.
 */
public class RSAPSSSignature extends SignatureSpi {
	protected String mdOid;
	protected String schemeName;
	protected MessageDigest md;
	protected EMSA_PSS pss;
	/**
	 * The salt length defaults to 20 octets unless a subclass sets it. sign and verify must use
	 * the same value.
	 */
	protected int sLen = 20;
	private RSAPrivateKey privateKey;
	private RSAPublicKey publicKey;

	protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
		if (!(key instanceof RSAPrivateKey)) {
			throw new InvalidKeyException("RSA private key expected");
		}
		privateKey = (RSAPrivateKey) key;
		publicKey = null;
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
		int modBits = privateKey.getModulus().bitLength();
		try {
			// emBits is modBits - 1, so EM as an integer is always below the modulus.
			byte[] em = pss.encode(md.digest(), modBits - 1, sLen);
			// The signature is ceil(modBits/8) octets. This can be one octet more than EM.
			return RSAPKCS1V1_5Signature.i2osp(RSAPKCS1V1_5Signature.rsasp1(privateKey, new BigInteger(1, em)),
					(modBits + 7) / 8);
		} catch (IllegalArgumentException e) {
			throw new SignatureException(e.getMessage(), e);
		}
	}

	protected boolean engineVerify(byte[] sig) throws SignatureException {
		if (publicKey == null) {
			throw new SignatureException("not initialized for verification");
		}
		int modBits = publicKey.getModulus().bitLength();
		byte[] mHash = md.digest();
		BigInteger s = new BigInteger(1, sig);
		// The length and the range below n are checked before exponentiation.
		if (sig.length != (modBits + 7) / 8 || s.compareTo(publicKey.getModulus()) >= 0) {
			return false;
		}
		BigInteger m = s.modPow(publicKey.getPublicExponent(), publicKey.getModulus());
		// Example: modBits 2049 gives a signature of 257 octets but emLen 256. For 2048 bits both
		// are 256.
		int emLen = (modBits - 1 + 7) / 8;
		// A value wider than emLen would lose its high octets in i2osp, so it is refused here.
		if (m.bitLength() > 8 * emLen) {
			return false;
		}
		return pss.verify(mHash, RSAPKCS1V1_5Signature.i2osp(m, emLen), modBits - 1, sLen);
	}

	@Deprecated
	protected void engineSetParameter(String param, Object value) {
		throw new InvalidParameterException("no parameters");
	}

	@Deprecated
	protected Object engineGetParameter(String param) {
		throw new InvalidParameterException("no parameters");
	}
}
