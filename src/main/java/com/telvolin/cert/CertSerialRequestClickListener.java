package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class CertSerialRequestClickListener
implements View.OnClickListener {
    public final MTSCertMgmt this$0;

    public CertSerialRequestClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        String param1 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(this$0), 8);
        String param2 = StringDecoder.decodeIntIntBytesInt(1607646685, 1282859584, new byte[]{14, 18}, 688515179);
        MTSCertMgmt.getPwCheckRequest(this$0).send(param1, param2);
    }
}
