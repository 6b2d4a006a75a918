/*
 * Click handler that takes the user ID from the shared MTSCertMgmt, fits it to 8 characters with
 * fitToLength, and sends it with a fixed decoded second parameter through that object's
 * password-check request.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class CertSerialRequestClickListener
implements View.OnClickListener {
    public final MTSCertMgmt certMgmt;

    public CertSerialRequestClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }

    @Override
    public void onClick(View v) {
        String param1 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(certMgmt), 8);
        String param2 = StringDecoder.decodeIntIntBytesInt(1607646685, 1282859584, new byte[]{14, 18}, 688515179);
        MTSCertMgmt.getPwCheckRequest(certMgmt).send(param1, param2);
    }
}
