package dorlato.jce.provider.dsa;

import dorlato.xcrypto.SignatureEngine;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

/**
 * DSA signatures (DER SEQUENCE of r and s) by the platform's signature of the given name; the
 * keys need their domain parameters.
 */
public class DsaSignature extends SignatureEngine {
	private final java.security.Signature signature;

	/**
	 * An unknown platform algorithm name fails here with InternalError, not later at init.
	 */
	public DsaSignature(String algorithm) {
		try {
			signature = java.security.Signature.getInstance(algorithm);
		} catch (GeneralSecurityException e) {
			throw new InternalError(algorithm);
		}
	}

	/**
	 * Both key kinds give p, q and g only through getParams, and the KeyFactory spec needs all
	 * three.
	 */
	private static DSAParams paramsOf(java.security.interfaces.DSAKey key) throws InvalidKeyException {
		if (key.getParams() == null) {
			throw new InvalidKeyException("DSA key without domain parameters");
		}
		return key.getParams();
	}

	@Override
	protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
		if (!(key instanceof java.security.interfaces.DSAPrivateKey)) {
			throw new InvalidKeyException("not a DSA private key");
		}
		java.security.interfaces.DSAPrivateKey k = (java.security.interfaces.DSAPrivateKey) key;
		DSAParams p = paramsOf(k);
		try {
			// Rebuilding through the platform KeyFactory lets any DSAPrivateKey, DsaPrivateKey
			// included, reach the platform signature as one of its own keys.
			signature.initSign(KeyFactory.getInstance("DSA")
					.generatePrivate(new DSAPrivateKeySpec(k.getX(), p.getP(), p.getQ(), p.getG())));
		} catch (GeneralSecurityException e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	@Override
	protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
		if (!(key instanceof java.security.interfaces.DSAPublicKey)) {
			throw new InvalidKeyException("not a DSA public key");
		}
		java.security.interfaces.DSAPublicKey k = (java.security.interfaces.DSAPublicKey) key;
		DSAParams p = paramsOf(k);
		try {
			// Same rebuild for the public key, from y, p, q and g.
			signature.initVerify(KeyFactory.getInstance("DSA")
					.generatePublic(new DSAPublicKeySpec(k.getY(), p.getP(), p.getQ(), p.getG())));
		} catch (GeneralSecurityException e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	@Override
	protected void engineUpdate(byte b) throws SignatureException {
		signature.update(b);
	}

	@Override
	protected void engineUpdate(byte[] data, int offset, int length) throws SignatureException {
		signature.update(data, offset, length);
	}

	@Override
	protected byte[] engineSign() throws SignatureException {
		// The result is the platform's encoding, the DER SEQUENCE of r and s.
		return signature.sign();
	}

	@Override
	protected boolean engineVerify(byte[] sig) throws SignatureException {
		return signature.verify(sig);
	}
}
