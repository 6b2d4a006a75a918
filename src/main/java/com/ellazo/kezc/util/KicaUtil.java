/*
 * Static helpers: AES-CBC string encryption and decryption in Base64 text, an Android version
 * check, Base64 encoding of sign data, date reformatting, and salted double-hash security values.
 * The key and the IV both switch on KicaDefine.LIB_MODE, so doDecryption reverses doEncryption
 * only in the same mode. Each security-value method joins a value and a salt, hashes that with one
 * named algorithm, hashes the digest again with a second one, and Base64-encodes the result, so
 * the same inputs always give the same string.
 */
package com.ellazo.kezc.util;

import android.os.Build;

import com.ellazo.security.provider.ProviderUtil;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KicaUtil {

    /**
     * An instance field, so getVersion needs an object even though every other member is static.
     */
    public String VERSION = const_.S2(5644);

    public String getVersion() {
        return VERSION;
    }

    // ========== AES 암복호화 ===========//
    public static byte[] getAesKey() {
        // SecretKeySpec and Cipher.init accept only AES key lengths of 16, 24 or 32 bytes, so each
        // mode's string must encode to one of these.
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.REAL) {
            return const_.S2(5653).getBytes();
        } else {
            return const_.S2(5654).getBytes();
        }
    }

    public static byte[] getAesIv() {
        // CBC needs a 16-byte IV; the mode here must match the one used by getAesKey for the same
        // call.
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.REAL) {
            return const_.S2(5651).getBytes();
        } else {
            return const_.S2(5652).getBytes();
        }
    }

    /**
     * A new Cipher is built on every call, so no cipher state is shared between calls. Key and IV
     * setup happen before the null check, so setup errors are thrown even for null input; a null
     * value returns null. The plaintext bytes use the default charset.
     */
    public static String doEncryption(String value) throws Exception {
        String resultStr = null;
        Cipher aesCipher;
        try {
            aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new Exception(const_.S2(5650));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            throw new Exception(const_.S2(5649));
        }

        SecretKeySpec aesKeySpec = new SecretKeySpec(getAesKey(), const_.S2(5648));
        IvParameterSpec aesIv = new IvParameterSpec(getAesIv());
        aesCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, aesIv);

        if (value == null || value.length() < 0)
            return resultStr;

        byte[] encryptedData = aesCipher.doFinal(value.getBytes());
        resultStr = SGBase64.encode(encryptedData);

        return resultStr;
    }

    /**
     * Reverses doEncryption: Base64 decode, AES decrypt, then a String in the default charset. Any
     * exception from doFinal goes to the caller.
     */
    public static String doDecryption(String value) throws Exception {
        String resultStr = null;
        Cipher aesCipher;
        try {
            aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            throw new Exception(const_.S2(5647));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            throw new Exception(const_.S2(5646));
        }

        SecretKeySpec aesKeySpec = new SecretKeySpec(getAesKey(), const_.S2(5645));
        IvParameterSpec aesIv = new IvParameterSpec(getAesIv());
        aesCipher.init(Cipher.DECRYPT_MODE, aesKeySpec, aesIv);

        if (value == null || value.length() < 0)
            return resultStr;

        byte[] decodedData = SGBase64.decode(value);
        byte[] decryptedData = aesCipher.doFinal(decodedData);
        resultStr = new String(decryptedData);

        return resultStr;
    }

    // ========== 데이터 변환  ===========//
    // Android 버전 체크
    public static boolean isAndroidQ() {
        // P is API 28, so this is true from API 29 (Q) on.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static String getEncodeSignData(byte[] signData) {
        String resultSignData = null;
        // A null input gives null rather than an encoded empty string.
        if (signData != null) {
            resultSignData = SGBase64.encode(signData);
        }
        return resultSignData;
    }

    public static String getDate(String strDate) {
        Date cmsDate = null;

        try {
            // The input must be 14 digits for year, month, day, hour, minute and second; the
            // output pattern is taken from the constant.
            SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            cmsDate = beforeFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat afterFormat = new SimpleDateFormat(const_.S2(5657));

        return afterFormat.format(cmsDate);
    }
    //===== value security check =====//

    //Exp value 검증
    public static String getExpSecuValue(String value) throws SGCryptoException, IOException {
        // Uses the same scheme as the biometric value, so the same input gives the same result
        // from either method.
        return getBioSecuValue(value);
    }

    //PIN CODE salt value 검증
    public static String getPINSecuValue(String value, final String securitySalt) throws SGCryptoException {
        String securityValue = null;
        StringBuilder sb = new StringBuilder();

        // StringBuilder turns a null value or salt into the text "null", so null input is hashed
        // rather than rejected.
        sb.append(value).append(securitySalt);

        SGMessageDigest messageDigest = new SGMessageDigest(const_.S2(5658));
        messageDigest.update(sb.toString().getBytes());
        byte[] bdigest = messageDigest.digest();

        // The second algorithm hashes the first digest, not the original text, so each hash
        // depends on the one before it.
        SGMessageDigest messageDigest2 = new SGMessageDigest(const_.S2(5659));
        messageDigest2.update(bdigest);
        bdigest = messageDigest2.digest();

        securityValue = SGBase64.encode(bdigest);
        return securityValue;
    }

    //Patten salt value 검증
    public static String getPTSecuValue(String value, final String securitySalt) throws SGCryptoException {
        String securityValue = null;
        StringBuilder sb = new StringBuilder();

        // Same value-then-salt order and double hash as the PIN value, with its own pair of
        // algorithm names.
        sb.append(value).append(securitySalt);

        SGMessageDigest messageDigest = new SGMessageDigest(const_.S2(5660));
        messageDigest.update(sb.toString().getBytes());
        byte[] bdigest = messageDigest.digest();

        SGMessageDigest messageDigest2 = new SGMessageDigest(const_.S2(5661));
        messageDigest2.update(bdigest);
        bdigest = messageDigest2.digest();

        securityValue = SGBase64.encode(bdigest);
        return securityValue;
    }

    //BioSecurityValue salt value 검증
    public static String getBioSecuValue(String value) throws SGCryptoException, IOException {
        String bioSecurityValue = null;
        StringBuilder sbBS = new StringBuilder();
        // The order is reversed here, with the Base64 salt from ProviderUtil first and the value
        // second; swapping them changes the digest.
        sbBS.append(SGBase64.encode(ProviderUtil.getSecuritySalt())).append(value);

        System.out.println(ProviderUtil.getSecuritySalt());
        SGMessageDigest messageDigest = new SGMessageDigest(const_.S2(5655));
        messageDigest.update(sbBS.toString().getBytes());
        byte[] bdigest = messageDigest.digest();

        SGMessageDigest messageDigest2 = new SGMessageDigest(const_.S2(5656));
        messageDigest2.update(bdigest);
        bdigest = messageDigest2.digest();
        bioSecurityValue = SGBase64.encode(bdigest);
        return bioSecurityValue;
    }

    //Relay salt value 검증
    public static String getRelaySecuValue(String value, final String securitySalt) throws SGCryptoException {
        String securityValue = null;
        StringBuilder sbBS = new StringBuilder();

        // Same value-then-salt scheme as the PIN and pattern values, with its own algorithm names.
        sbBS.append(value).append(securitySalt);

        SGMessageDigest messageDigest = new SGMessageDigest(const_.S2(5662));
        messageDigest.update(sbBS.toString().getBytes());
        byte[] bdigest = messageDigest.digest();

        SGMessageDigest messageDigest2 = new SGMessageDigest(const_.S2(5663));
        messageDigest2.update(bdigest);
        bdigest = messageDigest2.digest();
        securityValue = SGBase64.encode(bdigest);
        return securityValue;
    }
}
