package com.ellazo.kezc.sign.service;

import android.app.Activity;
import android.content.Intent;

import com.stealien.const_;

/**
 * Entry to the authentication screens: opens CertReg for a PIN, fingerprint or pattern and hands
 * its result intent to the callback.
 */
public class KICASIGN {

    /** The authentication means. */
    public enum CERT { PIN, FINGER, PATTERN }

    /** Receives the result intent of the screen. */
    public interface Callback {
        void onReceived(Intent intent);
    }

    /**
     * Starts CertReg with the means, the user (device) id and whether this is an issue (the value
     * is asked twice); the extras go under the keys CertReg reads.
     */
    public static void issueCert(Activity activity, CERT cert, String userId, boolean issue, Callback callback) {
        // The callback is registered before startActivity, so it is set before CertReg starts.
        CertReg.setCallback(activity, callback);
        Intent intent = new Intent(activity, CertReg.class);
        // These keys must match the ones CertReg reads. Changing one here without changing the
        // other loses the extra.
        intent.putExtra(const_.S2(5575), cert);
        intent.putExtra(const_.S2(5576), userId);
        intent.putExtra(const_.S2(5577), issue);
        activity.startActivity(intent);
    }
}
