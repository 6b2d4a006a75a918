package com.telvolin.cert;

import android.view.View;

public class CertRemoveClickListener implements View.OnClickListener
{
    public final MTSCertMgmt this$0;

    public CertRemoveClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        MTSCertMgmt.setCertificate(this$0, this$0.getCertAt(this$0.getSelectedIndex()));
        if (MTSCertMgmt.getCertificate(this$0) == null) {
            return;
        }
        this$0.showDialog(1);
    }
}
