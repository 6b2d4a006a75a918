/*
 * Click handler that moves focus from the old-password input to its confirm input, then opens the
 * MTSCertMgmt secure keypad with arguments 5, 3, false and 100 plus two decoded strings.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class NewPasswordConfirmKeypadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public NewPasswordConfirmKeypadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        // Focus changes before the keypad call, so the confirm input already holds focus when
        // startSecureKeypad runs.
        MTSCertMgmt.getOldPasswordInput(certMgmt).clearFocus();
        MTSCertMgmt.getOldPasswordConfirmInput(certMgmt).requestFocus();
        certMgmt.startSecureKeypad(5, 3, StringDecoder.decode(new byte[] {}, -240282244, 507987991, -702985019), false, 100, StringDecoder.decode(-4137536, -308104388, new byte[] {}));
    }
}
