/*
 * Click handler that opens the MTSCertMgmt secure keypad with arguments 5, 3, false and 8, the
 * same numbers IdKeypadClickListener passes, but with two different decoded strings.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class PasswordKeypadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public PasswordKeypadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        certMgmt.startSecureKeypad(5, 3, StringDecoder.decode(661031840, new byte[0], -887257765, -844417140), false, 8, StringDecoder.decode(new byte[0], -1337035279, 1781953885));
    }
}
