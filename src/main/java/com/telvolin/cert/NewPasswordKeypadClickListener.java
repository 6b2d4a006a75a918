/*
 * Click handler that clears focus on the old-password input, requests focus on the
 * old-password-confirm input, and then opens the secure keypad through MTSCertMgmt with the fixed
 * arguments 5, 3, false and 100 and two decoded strings.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class NewPasswordKeypadClickListener
implements View.OnClickListener {
    public final MTSCertMgmt certMgmt;

    public NewPasswordKeypadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }

    @Override
    public void onClick(View v) {
        MTSCertMgmt.getOldPasswordInput(certMgmt).clearFocus();
        MTSCertMgmt.getOldPasswordConfirmInput(certMgmt).requestFocus();
        certMgmt.startSecureKeypad(5, 3, StringDecoder.decodeIntBytesIntInt(-2048947085, new byte[0], -81620099, -590882068), false, 100, StringDecoder.decodeIntIntBytesInt(805713296, -383088652, new byte[0], 181417044));
    }
}
