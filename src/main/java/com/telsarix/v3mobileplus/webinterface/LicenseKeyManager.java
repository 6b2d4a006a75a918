/*
 * Produces an encrypted license string and the current minute as text, through one lazily created
 * instance. getEncLicenseKey prefixes the auth key with fixed text and encrypts it under a key
 * built from the password plus a fixed suffix. getTimeValueForGettingEncLicenseKey formats the
 * clock with the same yyyy-MM-dd-HH:mm pattern that the managers in this package parse.
 */
package com.telsarix.v3mobileplus.webinterface;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseKeyManager {
    //Singleton 패턴 설정
    private LicenseKeyManager() {}
    
    public static LicenseKeyManager getInstance() {
        return LazyHolder.INSTANCE;
    }
    
    private static class LazyHolder {
        private static final LicenseKeyManager INSTANCE = new LicenseKeyManager();
    }
    
    public String getEncLicenseKey(String authKeyValue, String keyPasswdValue) {
        String encString = null;
        try {
            String pureLicense = "V3Mobile+ for Transaction AUTHKEY:"+authKeyValue;
            
            TelsaRixSecuritySeed telsaRixSecureSeed = new TelsaRixSecuritySeed(keyPasswdValue + "KEYPASSWD_PLACEHOLDER");

            byte[] encLicense = telsaRixSecureSeed.encrypt(pureLicense.getBytes());

            // BigInteger reads the bytes as a signed two's-complement number, so the decimal text
            // can start with '-' and leading zero bytes are lost; the method returns null if any
            // step throws.
            encString = new BigInteger(encLicense).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encString;
    }

    public String getTimeValueForGettingEncLicenseKey() {
        String formatDate = null;
        try {
            String strDateFormatStr = "yyyy-MM-dd-HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormatStr, Locale.KOREA);
            Date date = new Date();
            formatDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }
}
