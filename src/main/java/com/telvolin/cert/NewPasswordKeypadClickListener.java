package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class NewPasswordKeypadClickListener
implements View.OnClickListener {
    public final MTSCertMgmt this$0;

    public NewPasswordKeypadClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        MTSCertMgmt.getOldPasswordInput(this$0).clearFocus();
        MTSCertMgmt.getOldPasswordConfirmInput(this$0).requestFocus();
        this$0.startSecureKeypad(5, 3, StringDecoder.decodeIntBytesIntInt(-2048947085, new byte[0], -81620099, -590882068), false, 100, StringDecoder.decodeIntIntBytesInt(805713296, -383088652, new byte[0], 181417044));
    }
}
