package com.ellazo.kezc.sign.fingerprint;

public class FingerprintAuthenticationDialogFragment {
}
