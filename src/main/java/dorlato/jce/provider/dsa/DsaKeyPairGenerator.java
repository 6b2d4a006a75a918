package dorlato.jce.provider.dsa;

import dorlato.xcrypto.KeyPairGeneratorSpi;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;

/**
 * DSA key pairs from the platform's generator, handed out as DsaPrivateKey and DsaPublicKey with
 * their domain parameters.
 */
public final class DsaKeyPairGenerator extends KeyPairGeneratorSpi {
	private java.security.KeyPairGenerator generator;
	private DsaPublicKey publicKey;
	private DsaPrivateKey privateKey;

	@Override
	protected void initialize(int keysize, SecureRandom random) {
		try {
			// Each call makes a fresh platform generator, so a later initialize replaces the size
			// and random of an earlier one.
			generator = java.security.KeyPairGenerator.getInstance("DSA");
		} catch (NoSuchAlgorithmException e) {
			throw new InternalError(e.toString());
		}
		generator.initialize(keysize, random);
	}

	@Override
	protected KeyPair generateKeyPair() {
		if (generator == null) {
			throw new IllegalStateException("not initialized");
		}
		KeyPair pair = generator.generateKeyPair();
		DSAPublicKey pub = (DSAPublicKey) pair.getPublic();
		DSAPrivateKey priv = (DSAPrivateKey) pair.getPrivate();
		// The platform keys are rewrapped with their domain parameters, which DsaSignature needs;
		// the last pair is kept for getPublicKey and getPrivateKey.
		publicKey = new DsaPublicKey(pub.getY(), pub.getParams());
		privateKey = new DsaPrivateKey(priv.getX(), priv.getParams());
		return new KeyPair(publicKey, privateKey);
	}

	@Override
	protected PublicKey getPublicKey() {
		// Null until generateKeyPair has run.
		return publicKey;
	}

	@Override
	protected PrivateKey getPrivateKey() {
		return privateKey;
	}
}
