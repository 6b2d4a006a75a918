/*
 * Runs a screen that collects a credential (PIN, fingerprint or pattern) and reports the outcome
 * as an Intent to a static callback. onCreate reads the credential type, user id and issue flag
 * from the launching Intent and opens the matching input screen through showCertPage from Service.
 * onActivityResult receives what that screen returns and builds the report. When issuing, a PIN or
 * pattern is entered twice: the first entry is held in tempPw and the screen is reopened in
 * recheck mode. setCallback must run before this screen starts so mCallback is set; it also
 * registers a local receiver for the issue actions, which onDestroy removes.
 */
package com.ellazo.kezc.sign.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ellazo.kezc.sign.ACTION;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class CertReg extends Service {

    /**
     * Static and shared by every instance; each setCallback call replaces it, so only the latest
     * receiver is unregistered by onDestroy or by the receiver itself.
     */
    private static BroadcastReceiver broadcastReceiver;
    /**
     * Static so that setCallback, which has no instance, can hand it to the activity created
     * later; every report from onActivityResult goes through it, and each send checks it for null
     * first.
     */
    static KICASIGN.Callback mCallback;
    private KICASIGN.CERT cert;

    private String userId;

    /**
     * inputPw holds the latest entry and is cleared after a report; tempPw holds the first entry
     * while an issued credential waits for its confirming second entry.
     */
    private String inputPw = "";
    private String tempPw = "";

    private boolean issue = false; //발급인지
    private boolean checkAgain = false; //비밀번호 재입력 단계인지

    /**
     * The receiver stays registered through the START action and removes itself on the first
     * SUCCEED or FAILED. Every intent it gets, START included, is forwarded to the callback
     * argument captured here rather than to mCallback.
     */
    static void setCallback(Context context, KICASIGN.Callback callback) {
        mCallback = callback;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION.ACTION_CAS_CERT_ISSUE_START.name());
        intentFilter.addAction(ACTION.ACTION_CAS_CERT_ISSUE_SUCCEED.name());
        intentFilter.addAction(ACTION.ACTION_CAS_CERT_ISSUE_FAILED.name());

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!(ACTION.ACTION_CAS_CERT_ISSUE_START.included(intent))) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
                }
                if (callback != null) {
                    callback.onReceived(intent);
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KicaLog.d(const_.S2(5562) + requestCode + const_.S2(5563) + resultCode);
        Intent intent;
        if (requestCode == CALL_PIN && resultCode == RESULT_OK) {
            inputPw = getKICAPinNumber(this, data);

            KicaLog.d(const_.S2(5567) + issue + const_.S2(5566) + checkAgain);
            if (issue) {
                if (!checkAgain) {
                    checkAgain = true;
                    tempPw = inputPw;
                    showCertPage(cert, true);
                    return;
                } else {
                    if (tempPw.equals(inputPw)) {
                        KicaLog.d(const_.S2(5564));
                        tempPw = "";
                    } else {
                        KicaLog.d(const_.S2(5565));
                        inputPw = "";
                    }
                }
            } else {
                // Outside issuing, getKICAPinNumber returns null when decryption yields null; it
                // is replaced with "" so this path never reports a null PIN.
                if (inputPw == null) {
                    inputPw = "";
                }
            }
        } else if (requestCode == CALL_FINGER && resultCode == RESULT_OK) {
            // A fingerprint result is taken as is, with no confirming second entry even when
            // issuing.
            inputPw = data.getStringExtra(const_.S2(5570));
        } else if (requestCode == CALL_PATTERN && resultCode == RESULT_OK) {
            inputPw = data.getStringExtra(const_.S2(5571));

            KicaLog.d(const_.S2(5567) + issue + const_.S2(5566) + checkAgain);
            if (issue) {
                if (!checkAgain) {
                    checkAgain = true;
                    tempPw = inputPw;
                    showCertPage(cert, true);
                    return;
                } else {
                    if (tempPw.equals(inputPw)) {
                        KicaLog.d(const_.S2(5564));
                        tempPw = "";
                    } else {
                        KicaLog.d(const_.S2(5565));
                        inputPw = "";
                    }
                }
            }
        } else if(resultCode == 5 && requestCode == 2){
            if (data != null) {
                intent = new Intent();
                intent.putExtra(const_.S2(5569), 5);
                intent.putExtra(const_.S2(5572),data.getStringExtra(const_.S2(5572)));
                if (mCallback != null) {
                    mCallback.onReceived(intent);
                }
                finish();
            } else {
                intent = new Intent();
                intent.putExtra(const_.S2(5569), 0);
                if (mCallback != null) {
                    mCallback.onReceived(intent);
                }
                finish();
            }
            return;

        } else if (resultCode == 0 && requestCode == 2) {
            if (data != null) {
                KicaLog.e("reason - " + data.getStringExtra(const_.S2(5573)));
            }
            intent = new Intent();
            intent.putExtra(const_.S2(5569), 0);
            if (mCallback != null) {
                mCallback.onReceived(intent);
            }
            finish();
            return;
        } else {
            // finish() only schedules closing, and execution continues to the report below. Every
            // earlier branch either needs RESULT_OK or returns, so a non-OK report below only
            // comes from this path.
            finish();
        }

        // Reached after a confirmed or non-issue PIN or pattern, a fingerprint, or the path above.
        // It sends -1 (RESULT_OK) with the credential under "inputPw".
        intent = new Intent();
        if (resultCode == RESULT_OK) {
            intent.putExtra(const_.S2(5569), -1);
            intent.putExtra("inputPw", inputPw);
            if (mCallback != null) {
                mCallback.onReceived(intent);
            }
            finish();
        } else {
            KicaLog.d(const_.S2(5574));
            intent.putExtra(const_.S2(5569), 0);
            if (mCallback != null) {
                mCallback.onReceived(intent);
            }
        }
        // Clears the credential once it has been reported; the early returns for the first issue
        // entry skip this so that the next entry can be compared.
        inputPw = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These three extras drive the whole flow: which input screen to open, whose certificate
        // it is, and whether the double-entry check applies.
        cert = (KICASIGN.CERT) getIntent().getSerializableExtra(const_.S2(5575));
        userId = getIntent().getStringExtra(const_.S2(5576));

        issue = getIntent().getBooleanExtra(const_.S2(5577), false);

        KicaLog.d(const_.S2(5578) + cert + const_.S2(5579) + userId + const_.S2(5580) + issue);

        showCertPage(cert, false);
    }

    @Override
    protected void onDestroy() {
        // Covers the case where SUCCEED or FAILED never arrived, so the static receiver would
        // otherwise stay registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
