// Stand-in for the GPKI toolkit (another vendor's product): signing and verifying, members called only.
// Works through java.security.Signature with "<digest>with<key algorithm>".
package com.gpki.gpkiapi.crypto;

import com.gpki.gpkiapi.exception.GpkiApiException;

import java.security.GeneralSecurityException;

public class Signature {
    private java.security.Signature signature;

    private static String algorithm(String digestAlg, String keyAlg) {
        return digestAlg.replace("-", "") + "with" + keyAlg;
    }

    public void initSign(PrivateKey privateKey, PublicKey publicKey, String digestAlg) throws GpkiApiException {
        try {
            signature = java.security.Signature.getInstance(algorithm(digestAlg, privateKey.getKeyAlg()));
            signature.initSign(privateKey.toJava());
        } catch (GeneralSecurityException e) {
            throw new GpkiApiException(e);
        }
    }

    public void initVerify(PublicKey publicKey, String digestAlg) throws GpkiApiException {
        try {
            signature = java.security.Signature.getInstance(algorithm(digestAlg, publicKey.getKeyAlg()));
            signature.initVerify(publicKey.toJava());
        } catch (GeneralSecurityException e) {
            throw new GpkiApiException(e);
        }
    }

    public byte[] sign(byte[] data) throws GpkiApiException {
        try {
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new GpkiApiException(e);
        }
    }

    /** Returns normally only when the signature is good. */
    public void verify(byte[] data, byte[] sig) throws GpkiApiException {
        try {
            signature.update(data);
            if (!signature.verify(sig)) {
                throw new GpkiApiException("signature does not verify");
            }
        } catch (GeneralSecurityException e) {
            throw new GpkiApiException(e);
        }
    }
}
