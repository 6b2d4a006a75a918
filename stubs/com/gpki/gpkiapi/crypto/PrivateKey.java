// Stand-in for the GPKI toolkit (another vendor's product): a decrypted private key, members called only.
package com.gpki.gpkiapi.crypto;

public class PrivateKey {
    private final byte[] key;
    private final String keyAlg;

    /** key: the PKCS#8 PrivateKeyInfo encoding. */
    public PrivateKey(byte[] key, String keyAlg) {
        this.key = key;
        this.keyAlg = keyAlg;
    }

    public byte[] getKey() {
        return key;
    }

    public String getKeyAlg() {
        return keyAlg;
    }

    java.security.PrivateKey toJava() throws java.security.GeneralSecurityException {
        return java.security.KeyFactory.getInstance(keyAlg).generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(key));
    }
}
