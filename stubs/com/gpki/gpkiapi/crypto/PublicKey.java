// Stand-in for the GPKI toolkit (another vendor's product): a public key, members called only.
package com.gpki.gpkiapi.crypto;

public class PublicKey {
    private final byte[] key;
    private final String keyAlg;

    /** key: the SubjectPublicKeyInfo encoding. */
    public PublicKey(byte[] key, String keyAlg) {
        this.key = key;
        this.keyAlg = keyAlg;
    }

    public byte[] getKey() {
        return key;
    }

    public String getKeyAlg() {
        return keyAlg;
    }

    java.security.PublicKey toJava() throws java.security.GeneralSecurityException {
        return java.security.KeyFactory.getInstance(keyAlg).generatePublic(new java.security.spec.X509EncodedKeySpec(key));
    }
}
