/*
 * Accepts only private keys whose type string equals a fixed StringTable value, casts them to
 * RAWPrivateKey and passes the wrapped key to the parent NPKISigner.
 */
package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.stealien.StringTable;

/**
 * RAW Signature 서명 API
 */
public class RAWSigner extends NPKISigner {

	public RAWSigner(String algorithm) {
		super(algorithm);
	}

	@Override
	public void engineInit(SGPrivateKey key) throws SGCryptoException {

		// The type check runs before the cast, and a mismatch is reported with the key's own type
		// appended to the message.
		if(!key.getKeyType().equals(StringTable.get(10493))) {
			throw new SGCryptoException(StringTable.get(10494)+key.getKeyType());
		}
		engineInit(((RAWPrivateKey)key).getPrivateKey());
	}

}
