package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class NewPasswordConfirmKeypadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt this$0;

    public NewPasswordConfirmKeypadClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        MTSCertMgmt.getOldPasswordInput(this$0).clearFocus();
        MTSCertMgmt.getOldPasswordConfirmInput(this$0).requestFocus();
        this$0.startSecureKeypad(5, 3, StringDecoder.decode(new byte[] {}, -240282244, 507987991, -702985019), false, 100, StringDecoder.decode(-4137536, -308104388, new byte[] {}));
    }
}
