/*
 * Wraps the SG crypto library for password-protected private keys. decryptKey opens an encrypted
 * key, encryptKey re-protects a key under another password, and verifyCertificate checks that an
 * encrypted signing key belongs to a certificate by signing a fixed message and verifying the
 * signature against that certificate. The static block runs SGAPI.init once when the class loads,
 * before any method uses the library. Failures are printed and turned into null or false instead
 * of being thrown.
 */
package com.ellazo.kezc.util;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.stealien.const_;

public class KICACertUtil {

    static {
        SGAPI.init();
    }

    /**
     * rndNumStr is the password that unlocks keyValue; any failure, such as a wrong password,
     * yields null, so callers must check for it.
     */
    public SGPrivateKey decryptKey(byte[] keyValue, String rndNumStr) {

        SGPrivateKey sgPvKey = null;
        try {
            sgPvKey = SGKeyFactory.getInstance().generatePrivate(keyValue, rndNumStr);

        } catch (Exception e) {
            KicaLog.e(e.getMessage());
            e.printStackTrace();
        }
        return sgPvKey;
    }

    /**
     * Keeps the random value stored in the key and re-encodes the key under the password
     * rndNumStr; returns null if generation fails. getRandom runs outside the try, so its
     * exceptions reach the caller.
     */
    public byte[] encryptKey(SGPrivateKey privateKey, String rndNumStr) {
        byte[] rand = privateKey.getRandom();
        try {
            SGPrivateKeyGenerator keyGen = new SGPrivateKeyGenerator(privateKey);
            SGPrivateKey pvKey = keyGen.generate(rndNumStr, rand);
            return pvKey.getEncoded();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when every step succeeds: the key decrypts with rndNumStr, it signs the
     * message, the certificate loads, and the certificate verifies that signature. Each failing
     * step prints a message and returns false.
     */
    public boolean verifyCertificate(String rndNumStr, byte[] signCert, byte[] encSignKey) {

        SGPrivateKey sgPvKey = null;

        // Only the matching of these bytes matters: the same array is fed to both the signer and
        // the verifier.
        byte[] message = const_.S2(5595).getBytes();

        //개인키 복호화
        try {
            sgPvKey = SGKeyFactory.getInstance().generatePrivate(encSignKey, rndNumStr);
        } catch (Exception e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5594));
            return false;
        }

        //서명 생성
        SGSigner sgSigner = new SGSigner(const_.S2(5596));
        // The signer and the verifier are built with the same algorithm name, and verification
        // depends on that match.
        try {
            sgSigner.init(sgPvKey);
        } catch (SGCryptoException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5607));
            return false;
        }
        try {
            sgSigner.update(message);
        } catch (SGCryptoException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5606));
            return false;
        }
        byte[] sign = null;
        try {
            sign = sgSigner.sign();
        } catch (SGCryptoException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5605));
            return false;
        }

        // A null signature is treated as a failure, before any certificate work is done.
        if (sign != null) {
            System.out.println(const_.S2(5597) + SGBase64.encode(sign, true));
        } else {
            System.out.println(const_.S2(5604));
            return false;
        }

        //인증서 로드
        SGCertificate sgCert = null;
        try {
            sgCert = SGCertificateFactory.getInstance().generateCertificate(signCert);
        } catch (Exception e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5594));
            return false;
        }
        //서명 검증
        SGSignVerifier sgSignVerifier = new SGSignVerifier(const_.S2(5596));
        try {
            sgSignVerifier.init(sgCert);
        } catch (SGCryptoException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5603));
            return false;
        } catch (SGException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5602));
            return false;
        }
        try {
            sgSignVerifier.update(message);
        } catch (SGCryptoException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5601));
            return false;
        } catch (SGException e1) {
            e1.printStackTrace();
            System.out.println(const_.S2(5600));
            return false;
        }
        boolean result = false;
        try {
            // false here means the key and the certificate do not form a pair, or that the
            // signature does not check out.
            result = sgSignVerifier.verify(sign);
        } catch (SGException e) {
            e.printStackTrace();
            System.out.println(const_.S2(5599));
            return false;
        }

        System.out.println(const_.S2(5598) + result);
        return result;
    }
}
