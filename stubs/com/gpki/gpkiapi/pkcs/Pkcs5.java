// Stand-in for the GPKI toolkit (another vendor's product): password-based decryption of a
// PKCS#8 EncryptedPrivateKeyInfo (PKCS#5), through the JCE's PBE ciphers.
package com.gpki.gpkiapi.pkcs;

import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.exception.GpkiApiException;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Pkcs5 {

    public PrivateKey decrypt(byte[] encrypted, String password) throws GpkiApiException {
        try {
            EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(encrypted);
            // for PBES2 the parameters name the whole scheme, e.g. PBEWithHmacSHA256AndAES_128
            String alg = info.getAlgParameters() != null ? info.getAlgParameters().toString() : info.getAlgName();
            Cipher cipher = Cipher.getInstance(alg);
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(alg).generateSecret(new PBEKeySpec(password.toCharArray())),
                    info.getAlgParameters());
            PKCS8EncodedKeySpec spec = info.getKeySpec(cipher);
            for (String keyAlg : new String[] {"RSA", "EC", "DSA"}) {
                try {
                    KeyFactory.getInstance(keyAlg).generatePrivate(spec);
                    return new PrivateKey(spec.getEncoded(), keyAlg);
                } catch (java.security.spec.InvalidKeySpecException e) {
                    // not a key of this algorithm
                }
            }
            throw new GpkiApiException("unknown private key algorithm");
        } catch (GpkiApiException e) {
            throw e;
        } catch (Exception e) {
            throw new GpkiApiException(e);
        }
    }
}
