/*
 * Derives 20-byte certificate passwords from a PIN, a pattern string, or, for fingerprint use, a
 * composite of app and device values. Each path feeds a string into one routine that hashes it
 * twice with SHA-256 and keeps the first 20 bytes. As a result, a PIN and a pattern with the same
 * text yield identical bytes.
 */
package com.ellazo.kezc.sign.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;

import com.stealien.const_;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PassUtil {

    /**
     * The first digest() returns SHA-256(input) and resets md, so the following update/digest pair
     * yields SHA-256(SHA-256(input)). For a PIN of 1234, the 32-byte second hash is cut to its
     * first 20 bytes.
     */
    private static byte[] getCASPassBytes(String input) {
        byte[] output = new byte[20];
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-256");
            md.update(input.getBytes("UTF-8"));
            md.update(md.digest());
            byte[] digest = md.digest();

            System.arraycopy(digest, 0, output, 0, 20);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    // generate certificate password for pin.
    public static byte[] getCertificatePasswordForPin(String pin) {
        return getCASPassBytes(pin);
    }

    // generate certificate password for pattern.
    public static byte[] getCertificatePasswordForPattern(String ptn) {
        return getCASPassBytes(ptn);
    }

    /**
     * 지문에 의한 암호화를 위해 패키지명, 서명 해시, 보안 설정값을 조합하여 리턴한다.
     * @param context 앱 컨텍스트
     * @return 조합된 문자열
     */
    private static String getCompositeBioPassString(Context context) {
        // Concatenates the package name, the hashCode of each signing certificate as decimal text,
        // and a Settings.Secure value, with no separators between them; if the package lookup
        // fails, the signature part is simply missing.
        String composite = "";

        // 패키지 명
        composite += context.getPackageName();

        // 서명 해시
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            for (Signature signature : signatures) {
                composite += signature.hashCode() + "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 보안 설정값
        composite += Settings.Secure.getString(context.getContentResolver(), const_.S2(5468));

        return composite;
    }

    // generate certificate password for fingerPrint.
    public static byte[] getCertificatePasswordForFingerPrint(Context context) {
        return getCASPassBytes(getCompositeBioPassString(context));
    }

}
