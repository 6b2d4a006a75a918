package com.dalronia.certmanager;

import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

/**
 * Unlocks a certificate with the user's biometric: authenticate shows the biometric prompt over
 * builder's activity for builder's keystore cipher, and the listener gets the cipher once the
 * user is recognised (the cipher then decrypts what it guards, such as the stored password), or
 * the prompt's error or a failed attempt.
 */
public class FingerprintCertManager {
	public interface Listener {
		void onUnlocked(Cipher cipher);

		void onError(int errorCode, CharSequence message);

		void onFailed();
	}

	/** What the prompt shows and the cipher it unlocks. */
	public static class BiometricBuilder {
		public FragmentActivity fragmentActivity;
		public String title;
		public String subtitle;
		public String description;
		public String negativeButtonText;
		public Cipher cipher;
	}

	private final BiometricBuilder builder;
	private final Listener listener;
	private final BiometricManager biometricManager;

	public FingerprintCertManager(BiometricBuilder builder, Listener listener) {
		this.builder = builder;
		this.listener = listener;
		this.biometricManager = new BiometricManager(builder);
	}

	public void authenticate() {
		// Passes this manager so the prompt's outcome comes back through the package-private
		// onAuthentication methods below, which only forward to the listener.
		biometricManager.authenticate(this);
	}

	public void cancelAuthentication() {
		biometricManager.cancelAuthentication();
	}

	void onAuthenticationSucceeded() {
		// Reads builder's cipher field at this moment. If the field was reassigned after
		// construction, the listener gets the new cipher.
		listener.onUnlocked(builder.cipher);
	}

	void onAuthenticationError(int errorCode, CharSequence message) {
		listener.onError(errorCode, message);
	}

	void onAuthenticationFailed() {
		listener.onFailed();
	}
}
