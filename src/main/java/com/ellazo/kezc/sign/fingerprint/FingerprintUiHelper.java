/*
 * Connects FingerprintManager authentication callbacks to an icon, a message view and a Callback.
 * startListening starts authentication only when hardware and enrolled fingerprints exist, and
 * stopListening cancels it while marking the cancel as self-caused so the resulting error is
 * ignored. Errors and help messages show for 1600 ms before the default text returns; an error
 * also reaches Callback.onError after that delay, and a success calls onAuthenticated after 1300
 * ms. A static failure counter, reset whenever a helper is built, decides what
 * KICACert.setAllowAccount ends up set to.
 */
package com.ellazo.kezc.sign.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.kezc.KICACert;
import com.ellazo.kezc.sign.common.util.UIConvertor;
import com.stealien.const_;

class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Used both as the time an error stays shown and as the delay before Callback.onError runs.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final Context mContext;
    private final FingerprintManager mFingerprintManager;
    private final ImageView    mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;

    private boolean mSelfCancelled;
    /**
     * Static, so all instances share it; resetting it in the constructor means only failures since
     * the newest helper was built are counted.
     */
    private static int count = 0;

    /**
     * Constructor for {@link FingerprintUiHelper}.
     */
    FingerprintUiHelper(Context context, FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView, Callback callback) {
        mContext = context;
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;

        count = 0;
    }

    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * When authentication is unavailable this returns without starting anything, so no callback of
     * any kind follows.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // A new signal is made on each start, because a cancelled CancellationSignal stays
        // cancelled and cannot be reused.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        mIcon.setImageResource(UIConvertor.getDrawableResourceID(mContext, const_.S2(5511)));
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            // The flag is set before cancel(), because cancelling triggers onAuthenticationError,
            // which must then be skipped.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId,  final CharSequence errString) {
        // Errors caused by our own stopListening are ignored, so neither an error message nor
        // onError follows a deliberate stop.
        if (!mSelfCancelled) {
            showError(errString);
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        KICACert.setAllowAccount(false);
        // Each failure sets the flag to false first. Failures one to four leave it false; from the
        // fifth onward (count 5, 6, …) it ends true. A success does not reset the count.
        if (++count >= 5)
            KICACert.setAllowAccount(true);
        showError(UIConvertor.getStringResourceByName(mContext, const_.S2(5507)));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        KICACert.setAllowAccount(false);
        // Cancels any pending error reset so it cannot overwrite the success text during the 1300
        // ms delay.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(UIConvertor.getDrawableResourceID(mContext, const_.S2(5508)));
        mErrorTextView.setTextColor(mErrorTextView.getResources().getColor(UIConvertor.getColorResourceID(mContext, const_.S2(5509)), null));
        mErrorTextView.setText(UIConvertor.getStringResourceByName(mContext, const_.S2(5510)));

        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated();
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * UI 변경(에러메시지)
     */
    private void showError(CharSequence error) {
        mIcon.setImageResource(UIConvertor.getDrawableResourceID(mContext, const_.S2(5505)));
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(UIConvertor.getColorResourceID(mContext, const_.S2(5506)));

        // Removing before posting keeps only one reset pending, so repeated errors show for 1600
        // ms after the latest one.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    /**
     * UI 변경 - 초기화(에러)
     * */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(UIConvertor.getColorResourceID(mContext, const_.S2(5502)));
            mErrorTextView.setText(UIConvertor.getStringResourceByName(mContext, const_.S2(5503)));
            mIcon.setImageResource(UIConvertor.getDrawableResourceID(mContext, const_.S2(5504)));
        }
    };

    /**
     * Callback 정의 (2개의 메소드)
     * @interface Callback
     * @method onAuthenticated()
     * @method onError()
     */
    public interface Callback {
        void onAuthenticated();
        void onError();
    }
}
