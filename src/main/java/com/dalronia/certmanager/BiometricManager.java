/*
 * Shows a BiometricPrompt configured from a FingerprintCertManager.BiometricBuilder and forwards
 * its outcome to a FingerprintCertManager. authenticate creates the prompt on the builder's
 * FragmentActivity, with callbacks run on the main thread. It then starts the prompt with a
 * CryptoObject that wraps the builder's cipher. cancelAuthentication only affects a prompt that an
 * earlier authenticate call created.
 */
package com.dalronia.certmanager;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

public class BiometricManager
{
    FingerprintCertManager.BiometricBuilder biometricBuilder = null;
    BiometricPrompt biometricPrompt = null;
    private CancellationSignal mCancellationSignal  = new CancellationSignal();

    public BiometricManager(FingerprintCertManager.BiometricBuilder biometricBuilder)
    {
        this.biometricBuilder = biometricBuilder;
    }

    public void authenticate(final FingerprintCertManager fcm)
    {
        // Without a FragmentActivity no prompt is created, so the authenticate call below is
        // skipped and fcm receives no callback at all.
        if (biometricBuilder.fragmentActivity != null) {
            biometricPrompt = new BiometricPrompt(biometricBuilder.fragmentActivity, new MainThreadExecutor(), new BiometricPrompt.AuthenticationCallback() {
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
            });
        }

        // BiometricPrompt requires negative button text when device credentials are not allowed;
        // build() throws IllegalArgumentException if it is empty.
        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(biometricBuilder.title)
                .setSubtitle(biometricBuilder.subtitle)
                .setDescription(biometricBuilder.description)
                .setNegativeButtonText(biometricBuilder.negativeButtonText);

        BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();

        // Each authenticate call creates a fresh prompt, replacing the one that
        // cancelAuthentication acts on.
        if (biometricPrompt != null)
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(biometricBuilder.cipher));
    }

    public void cancelAuthentication()
    {
        if (biometricPrompt != null)
            biometricPrompt.cancelAuthentication();
    }

    /**
     * Posts every callback to the main looper, so the FingerprintCertManager handlers run on the
     * UI thread.
     */
    public class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
