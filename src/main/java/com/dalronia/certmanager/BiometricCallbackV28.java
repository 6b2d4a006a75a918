/*
 * Forwards each BiometricPrompt outcome (error, failed attempt or success) to the
 * FingerprintCertManager given at construction, dropping the AuthenticationResult on success.
 */
package com.dalronia.certmanager;

import androidx.biometric.BiometricPrompt;

public class BiometricCallbackV28 extends BiometricPrompt.AuthenticationCallback {

    /**
     * Receives every forwarded callback; it is set only by the constructor.
     */
    private FingerprintCertManager fcm;
    public BiometricCallbackV28(FingerprintCertManager fcm)
    {
        this.fcm = fcm;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        fcm.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        fcm.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        fcm.onAuthenticationSucceeded();
    }
}
