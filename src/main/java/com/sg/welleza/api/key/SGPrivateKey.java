package com.sg.welleza.api.key;

import java.security.PrivateKey;

/**
 * A private key as the toolkit holds it: the decoded key with its encrypted form, password and
 * random value.
 */
public interface SGPrivateKey {

	byte[] getEncoded();

	boolean getIsEncPassword();

	String getKeyType();

	String getPassword();

	/**
	 * May be null: a KM key has no decoded key here.
	 */
	PrivateKey getPrivateKey();

	byte[] getRandom();

	int getUseType();
}
