/*
 * Passes each RsaCipherSPI call straight to a KMRsaCipher built for the provider name given at
 * construction, keeping no other state. The private-key overloads cast the key to
 * KMPrivateKeyWrapper and pass its inner key on, so any other SGPrivateKey type fails with
 * ClassCastException.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.km.KMRsaCipher;
import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.KMPrivateKeyWrapper;

import java.security.PublicKey;

public class KMRsaCipherWrapper extends RsaCipherSPI {

    KMRsaCipher cipher = null;

    public KMRsaCipherWrapper(String provider) {
        cipher = new KMRsaCipher(provider);
    }

	@Override
	public byte[] engineDoFinal(byte[] plain, int nOffset, int nLength) throws SGCryptoException {
        return cipher.doFinal(plain, nOffset, nLength);
	}

	/**
	 * The opmode goes through unchanged, with no mapping to Cipher mode constants.
	 */
	@Override
	public void engineInit(int opmode, SGPrivateKey pk) throws SGCryptoException {
        cipher.init(opmode, ((KMPrivateKeyWrapper) pk).getKMPrivateKey());
	}

	/**
	 * The certificate is given to KMRsaCipher as is, with no cast or public-key extraction here.
	 */
	@Override
	public void engineInit(SGCertificate cert) throws SGCryptoException {
        cipher.init(cert);
	}

	@Override
	public void engineInit(SGPrivateKey pk) throws SGCryptoException {
        cipher.init(((KMPrivateKeyWrapper) pk).getKMPrivateKey());
	}

	@Override
	public void engineInit(PublicKey publickey) throws SGCryptoException {
        cipher.init(publickey);
	}

	@Override
	public byte[] engineUpdate(byte[] plain, int nOffset, int nLength) throws SGCryptoException {
        return cipher.update(plain, nOffset, nLength);
	}
}
