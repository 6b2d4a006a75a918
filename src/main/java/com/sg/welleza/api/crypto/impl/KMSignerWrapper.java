/*
 * Passes SignerSPI calls to a KMSigner created for the provider name given at construction. Keys
 * must be KMPrivateKeyWrapper instances, whose inner key is handed on; other types fail the cast.
 * The raw PrivateKey overload always throws IllegalStateException, so callers must initialize
 * through an SGPrivateKey.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.km.KMSigner;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.KMPrivateKeyWrapper;
import com.stealien.StringTable;

import java.security.PrivateKey;

public class KMSignerWrapper extends SignerSPI {

    KMSigner signer = null;
    public KMSignerWrapper(String provider) {
        signer = new KMSigner(provider);
    }
    @Override
    public void engineDoFinal() {
        signer.doFinal();
    }
    @Override
    public void engineInit(SGPrivateKey pk) throws SGCryptoException {
        signer.init(((KMPrivateKeyWrapper)pk).getKMPrivateKey());
    }
    /**
     * Unlike JCEWrapperSigner, the certificate reaches the underlying signer here.
     */
    @Override
    public void engineInit(SGPrivateKey pk, SGCertificate cert) throws SGCryptoException {
        signer.init(((KMPrivateKeyWrapper)pk).getKMPrivateKey(), cert);
    }
    @Override
    public void engineInit(PrivateKey pk) throws SGCryptoException {
        throw new IllegalStateException(StringTable.get(10343));
    }
    /**
     * Reset is left to KMSigner; the signer object itself is kept, so it is reused after reset.
     */
    @Override
    public void engineReset() {
        signer.reset();
    }
    @Override
    public byte[] engineSign() throws SGCryptoException {
        return signer.sign();
    }
    @Override
    public void engineUpdate(byte[] byte_arg_1) throws SGCryptoException {
        signer.update(byte_arg_1);
    }
    @Override
    public void engineUpdate(byte[] byte_arg, int n_off_set_1, int n_len_1) throws SGCryptoException {
        signer.update(byte_arg, n_off_set_1, n_len_1);
    }
}
