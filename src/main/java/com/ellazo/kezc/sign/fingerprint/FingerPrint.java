/*
 * Runs a fingerprint check and returns a stored certificate password to the caller when it
 * succeeds. onCreate checks each requirement in turn, then generates an AES keystore key that
 * needs user authentication, initializes a cipher with it and shows an authentication dialog bound
 * to that cipher. Any failed step ends the activity with result code 5 and a status extra.
 * onAuthenticationSucceeded returns the password Base64-encoded with RESULT_OK, while close and
 * onError return RESULT_CANCELED. mKeyStore and mKeyGenerator are set only in onCreate, so
 * createKey and initCipher work only after it has got that far.
 */
package com.ellazo.kezc.sign.fingerprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.ellazo.kezc.sign.common.util.PassUtil;
import com.ellazo.kezc.util.KICAResult;
import com.stealien.const_;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerPrint extends Activity {
    private static final String  TAG = "FingerPrint";

    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_CURR_PASS = "KEY_CURR_PASS";
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";
    private static final String SECRET_MESSAGE = "Very secret message";
    static final String DEFAULT_KEY_NAME = "default_key";

    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;

    /**
     * Loads the keystore, then fetches the key by alias with a null password and sets the cipher
     * up for encryption. The cast assumes the alias holds a secret key, and a missing alias makes
     * init fail.
     */
    private void initCipher(Cipher cipher, String keyName) throws Exception {
        mKeyStore.load(null);
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) mKeyStore.getKey(keyName, null));
    }

    /** fingerprint dialog 띄운다(지문검증 UI) */
    private void showFingerprintDialog(Cipher cipher, String keyName) throws Exception {
        // The cipher must be initialized before it is wrapped in the CryptoObject, because the
        // dialog's authentication is tied to that cipher instance.
        initCipher(cipher, keyName);
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        FingerprintManager.CryptoObject crypto = new FingerprintManager.CryptoObject(cipher);
        fragment.setCryptoObject(crypto);
        fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT);
        // The fragment tag comes from const_, not from DIALOG_FRAGMENT_TAG.
        fragment.show(getFragmentManager(), const_.S2(5476));
    }

    public void close() {
        Log.e(const_.S2(5477), const_.S2(5478));
        // No extras are attached, unlike onError, so the caller sees only the cancel code.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * setUserAuthenticationRequired(true) makes the key usable only after the user authenticates,
     * which is why the cipher has to go through the fingerprint dialog.
     */
    public void createKey(String keyName, boolean invalidatedByBiometricEnrollment) throws Exception {
        mKeyStore.load(null); // Set the alias of the entry in Android KeyStore where the key will appear and the constrains (purposes) in the constructor of the Builder
        KeyGenParameterSpec.Builder builder = new  KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                                .setBlockModes(const_.S2(5479))
                                                .setUserAuthenticationRequired(true)
                                                .setEncryptionPaddings(const_.S2(5480));
        // The enrollment-invalidation setter exists only from API 24, so older devices keep the
        // platform's default behaviour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
        }
        mKeyGenerator.init(builder.build());
        mKeyGenerator.generateKey();
    }

    /* fingerprint 매칭 성공 */
    public void onAuthenticationSucceeded() {
        // Base64.DEFAULT wraps long output and ends it with a newline, so the receiver must decode
        // it rather than compare raw text.
        byte[] passwordBuff = PassUtil.getCertificatePasswordForFingerPrint(this);
        String credential = Base64.encodeToString(passwordBuff, Base64.DEFAULT);

        Intent intent = new Intent();
        intent.putExtra(const_.S2(5481), credential);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it takes effect, leaving only the dialog
        // visible over the caller.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        // Each failure below sets result 5 with a status string and a KICAResult message, then
        // returns so that later steps never run with unset fields.
        try {
            mKeyStore = KeyStore.getInstance(const_.S2(5484));
        } catch (KeyStoreException e) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5485));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_NOT_SUPPORT_BIO);
            setResult(5, intent);
            finish();
            return;
        }
        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, const_.S2(5484));
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5485));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_NOT_SUPPORT_BIO);
            setResult(5, intent);
            finish();
            return;
        }
        Cipher cipher = null;
        try {
            // This transformation must agree with the block mode and padding given to the key in
            // createKey, or cipher.init fails inside showFingerprintDialog.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5485));
            // This failure reports MESSAGE_CANCEL_SYSTEM_BIO, not the not-supported message used
            // for the keystore and generator failures.
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_CANCEL_SYSTEM_BIO);
            setResult(5, intent);
            finish();
            return;
        }

        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);

        // getSystemService returns null when the device has no fingerprint service, so null counts
        // as missing hardware.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5485));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_NOT_SUPPORT_BIO);
            setResult(5, intent);
            finish();
            return;
        }

        // A secure lock screen is required first, because a key that needs user authentication
        // cannot be generated without one.
        if (!keyguardManager.isKeyguardSecure()) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5488));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_LOCK_SYSTEM_BIO);
            setResult(5, intent);
            finish();
            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            // This happens when no fingers are registered.
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5489));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_NOT_DEVICEREG_BIO);
            setResult(5, intent);
            finish();
            return;
        }

        try {
            // The key and the dialog use the same alias, const_.S2(5483), not DEFAULT_KEY_NAME.
            // Passing true means enrolling a new fingerprint invalidates the key.
            createKey(const_.S2(5483), true);
        } catch (Exception e) {
            Intent intent = new Intent();
            // Failures in key creation and in showing the dialog share one status extra and
            // MESSAGE_CANCEL_SYSTEM_BIO, so the caller cannot tell them apart.
            intent.putExtra(const_.S2(5487), const_.S2(5482));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_CANCEL_SYSTEM_BIO);
            setResult(5, intent);
            finish();
            return;
        }

        try {
            showFingerprintDialog(cipher, const_.S2(5483));
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.putExtra(const_.S2(5487), const_.S2(5482));
            intent.putExtra(const_.S2(5486), KICAResult.MESSAGE_CANCEL_SYSTEM_BIO);
            setResult(5, intent);
            finish();
            return;
        }
    }

    public void onError() {
        Intent intent = new Intent();
        // The extra is stored under a different key from the one onCreate uses for its status
        // extras.
        intent.putExtra(const_.S2(5490), const_.S2(5491));
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
