package dorlato.jce.provider.rsa;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * An RSA public key read from its X.509 SubjectPublicKeyInfo encoding, which it keeps as its own
 * encoding.
 */
public final class RSAPublicKeyImpl implements RSAPublicKey {
	private static final long serialVersionUID = 1L;

	private final BigInteger modulus;
	private final BigInteger publicExponent;
	private final byte[] encoded;

	public RSAPublicKeyImpl(byte[] x509Encoding) throws GeneralSecurityException {
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(x509Encoding));
		modulus = key.getModulus();
		publicExponent = key.getPublicExponent();
		encoded = x509Encoding.clone();
	}

	@Override
	public BigInteger getModulus() {
		return modulus;
	}

	@Override
	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	@Override
	public String getAlgorithm() {
		return "RSA";
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	@Override
	public byte[] getEncoded() {
		return encoded.clone();
	}
}
