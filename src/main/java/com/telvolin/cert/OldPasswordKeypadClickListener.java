package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class OldPasswordKeypadClickListener
implements View.OnClickListener {
    public final MTSCertMgmt this$0;

    public OldPasswordKeypadClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        MTSCertMgmt.getOldPasswordInput(this$0).clearFocus();
        MTSCertMgmt.getOldPasswordInput(this$0).setText(StringDecoder.decodeIntBytesIntIntInt(-290955816, new byte[0], 365847290, 1996058377, -2041419365));
        this$0.startSecureKeypad(5, 3, StringDecoder.decodeIntBytesIntInt(496081473, new byte[0], 665487556, 1673292244), false, 100, StringDecoder.decodeBytesIntIntInt(new byte[0], 251732136, 702908681, -710454930));
    }
}
