package com.sg.welleza.api.key;

import com.ellazo.km.KMKeyFactory;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.impl.GPKIPrivateKey;
import com.sg.welleza.api.key.impl.KMPrivateKeyWrapper;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;

import java.security.spec.KeySpec;

/**
 * Decrypts stored private keys of one type ("NPKI", the default, or "GPKI").
 */
public class SGKeyFactory {
	public static final String NPKI = "NPKI";
	public static final String GPKI = "GPKI";

	private final String type;

	private SGKeyFactory(String type) {
		this.type = type;
	}

	public static SGKeyFactory getInstance() {
		return new SGKeyFactory(NPKI);
	}

	public static SGKeyFactory getInstance(String type) {
		// The match is exact and case-sensitive; null also throws.
		if (!NPKI.equals(type) && !GPKI.equals(type)) {
			throw new IllegalArgumentException("unknown key type " + type);
		}
		return new SGKeyFactory(type);
	}

	/** A signing key (use 0) encrypted with the password. */
	public SGPrivateKey generatePrivate(byte[] encoded, String password) throws SGCryptoException {
		return generatePrivate(new SGKeySpecFactory.PrivateKeySpec(type, 0, encoded, password));
	}

	public SGPrivateKey generatePrivate(KeySpec keySpec) throws SGCryptoException {
		// Any other KeySpec class throws ClassCastException.
		SGKeySpecFactory.PrivateKeySpec spec = (SGKeySpecFactory.PrivateKeySpec) keySpec;
		// The spec's type decides, not the factory's: a GPKI spec given to an NPKI factory still
		// yields a GPKIPrivateKey, and every type other than "GPKI" yields NPKI.
		if (GPKI.equals(spec.type)) {
			return new GPKIPrivateKey(spec.encoded, spec.useType, spec.password);
		}
		return new NPKIPrivateKey(spec.encoded, spec.useType, spec.password);
	}

	/** The key of the given use under the alias in the key-management store. */
	public SGPrivateKey generatePrivate(String alias, int useType) throws SGCryptoException {
		try {
			return new KMPrivateKeyWrapper(KMKeyFactory.getInstance().getPrivateKey(alias, useType));
		} catch (IllegalArgumentException e) {
			// The store's unchecked IllegalArgumentException becomes the checked
			// SGCryptoException.
			throw new SGCryptoException(e);
		}
	}
}
