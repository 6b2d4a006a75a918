package com.sg.welleza.api.key;

import com.sg.welleza.api.key.impl.NPKIPrivateKey;

import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * Encrypts a private key with a password into a stored NPKI private key.
 */
public class SGPrivateKeyGenerator {
	private final PrivateKey privateKey;
	private final int useType;

	public SGPrivateKeyGenerator(PrivateKey privateKey) {
		this.privateKey = toolkitKey(privateKey);
		// A bare key carries no use of its own, so it is taken as 0, signing.
		this.useType = 0;
	}

	public SGPrivateKeyGenerator(SGPrivateKey privateKey) {
		this.privateKey = toolkitKey(privateKey.getPrivateKey());
		this.useType = privateKey.getUseType();
	}

	/** An RSA key of another provider, as the toolkit's own key class that the encryption takes. */
	private static PrivateKey toolkitKey(PrivateKey key) {
		// A key already of the zenvetia class passes through unchanged instead of being rebuilt.
		if (key instanceof RSAPrivateCrtKey && !(key instanceof zenvetia.core.provider.rsa.RSAPrivateCrtKey)) {
			RSAPrivateCrtKey k = (RSAPrivateCrtKey) key;
			return new zenvetia.core.provider.rsa.RSAPrivateCrtKey(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
					k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
		}
		return key;
	}

	public SGPrivateKey generate(String password) {
		return generate(password, null);
	}

	/** The random value is kept with the encrypted key (null: none). */
	public SGPrivateKey generate(String password, byte[] random) {
		// The use type comes from the constructor: 0 for a bare key, the source key's use
		// otherwise.
		NPKIPrivateKey key = new NPKIPrivateKey(privateKey, useType, password, random);
		// Encrypts at once, so the returned key already holds its encrypted bytes and any failure
		// of the encryption shows here.
		key.getEncoded();
		return key;
	}
}
