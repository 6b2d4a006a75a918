package com.ellazo.kezc.sign;

import android.content.Intent;

/**
 * Local broadcast actions of the certificate issue screens; the action string is the name.
 */
public enum ACTION {
    ACTION_CAS_CERT_ISSUE_START,
    ACTION_CAS_CERT_ISSUE_SUCCEED,
    ACTION_CAS_CERT_ISSUE_FAILED;

    /** Whether the intent carries this action. */
    public boolean included(Intent intent) {
        // A null intent, or one with no action or another action, is not included.
        return intent != null && name().equals(intent.getAction());
    }
}
