/*
 * Base activity for the credential screens. It defines the request codes for PIN, fingerprint and
 * pattern input and opens the matching input screen with showCertPage. getKICAPinNumber turns the
 * secure numpad's encrypted result back into text with the same KeyDataManager key that
 * showCertPage hands to the numpad. Subclasses match these request codes in onActivityResult.
 */
package com.ellazo.kezc.sign.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ellazo.kezc.sign.common.util.UIConvertor;
import com.ellazo.kezc.sign.fingerprint.FingerPrint;
import com.ellazo.kezc.sign.pattern.Pattern;
import com.ellazo.smartweb.keypad_secure.KICASecureNumPad;
import com.ellazo.smartweb.keypad_secure.main.KeyDataException;
import com.ellazo.smartweb.keypad_secure.main.KeyDataManager;
import com.stealien.const_;

abstract class Service extends Activity {

    /**
     * Passed to startActivityForResult and matched back in subclasses; CertReg also compares
     * against 2 as a literal, so changing CALL_FINGER would split them apart.
     */
    final static int CALL_PIN = 1;
    final static int CALL_FINGER = 2;
    final static int CALL_PATTERN = 3;

    LocalBroadcastManager localBroadcastManager;

    /**
     * Decrypts the numpad's byte extra with KeyDataManager. A KeyDataException gives an empty
     * array and so an empty string, and null is returned only when decryption itself returns null.
     * The String uses the platform default charset.
     */
    String getKICAPinNumber(Context context, Intent intent) {
        byte[] bytePwd = intent.getExtras().getByteArray(const_.S2(5588));

        byte[] decryptPwd;
        try {
            decryptPwd = KeyDataManager.getInstance(context).getDecryptedData(bytePwd);
        } catch (KeyDataException e) {
            e.printStackTrace();
            decryptPwd = new byte[0];
        }

        if (decryptPwd == null)
            return null;

        return new String(decryptPwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    void showCertPage(KICASIGN.CERT cert, boolean isRecheck) {
        Intent intent = new Intent();
        switch (cert) {
            case PIN:
                // The numpad encrypts the entry with this key so that getKICAPinNumber can decrypt
                // it later through the same KeyDataManager.
                byte[] secKey = KeyDataManager.getInstance(this).getSymmetricKey();
                intent.setClass(this, KICASecureNumPad.class);
                intent.putExtra(const_.S2(5589), 1);
                intent.putExtra(const_.S2(5590), 6);
                // In recheck mode the numpad gets a title loaded by resource name, which marks it
                // as the confirming entry.
                if (isRecheck) {
                    String title = UIConvertor.getStringResourceByName(this, const_.S2(5591));
                    intent.putExtra(const_.S2(5592), title);
                }
                intent.putExtra(const_.S2(5593), secKey);
                startActivityForResult(intent, CALL_PIN);
                break;
            case FINGER:
                intent.setClass(this, FingerPrint.class);
                startActivityForResult(intent, CALL_FINGER);
                break;
            // No default case, so a CERT value other than these three opens no screen and no
            // result ever arrives.
            case PATTERN:
                intent.setClass(this, Pattern.class);
                startActivityForResult(intent, CALL_PATTERN);
        }
    }
}
