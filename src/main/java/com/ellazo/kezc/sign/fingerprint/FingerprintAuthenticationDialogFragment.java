package com.ellazo.kezc.sign.fingerprint;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fingerprint dialog of FingerPrint: an icon and a status line that FingerprintUiHelper keeps
 * up to date while it listens, and a cancel button. The result goes back to the FingerPrint
 * activity.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    /** What the dialog asks for. */
    public enum Stage { FINGERPRINT }

    private FingerprintManager.CryptoObject mCryptoObject;
    private Stage mStage = Stage.FINGERPRINT;
    private FingerprintUiHelper mFingerprintUiHelper;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    public void setStage(Stage stage) {
        mStage = stage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(getActivity());
        TextView status = new TextView(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the activity. The cast throws ClassCastException unless
                // the host activity is FingerPrint.
                dismiss();
                ((FingerPrint) getActivity()).close();
            }
        });
        layout.addView(icon);
        layout.addView(status);
        layout.addView(cancel);
        // The helper exists only once the views are built here. onResume and onPause both rely on
        // onCreateView having run.
        mFingerprintUiHelper = new FingerprintUiHelper(getActivity(),
                getActivity().getSystemService(FingerprintManager.class), icon, status, this);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the FINGERPRINT stage listens. It uses whatever crypto object setCryptoObject gave
        // before the dialog resumed.
        if (mStage == Stage.FINGERPRINT) {
            mFingerprintUiHelper.startListening(mCryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening is tied to the resumed state: it stops on every pause and starts again on the
        // next resume.
        mFingerprintUiHelper.stopListening();
    }

    @Override
    public void onAuthenticated() {
        // Success and error both dismiss first and then report to the FingerPrint activity, the
        // same way the cancel button does.
        dismiss();
        ((FingerPrint) getActivity()).onAuthenticationSucceeded();
    }

    @Override
    public void onError() {
        dismiss();
        ((FingerPrint) getActivity()).onError();
    }
}
