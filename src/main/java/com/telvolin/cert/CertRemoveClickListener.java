/*
 * Click handler that stores the certificate at the selected index into MTSCertMgmt, then opens
 * dialog 1 only when that stored certificate is not null.
 */
package com.telvolin.cert;

import android.view.View;

public class CertRemoveClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public CertRemoveClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        MTSCertMgmt.setCertificate(certMgmt, certMgmt.getCertAt(certMgmt.getSelectedIndex()));
        // A null lookup still overwrites the stored certificate before this early return.
        if (MTSCertMgmt.getCertificate(certMgmt) == null) {
            return;
        }
        certMgmt.showDialog(1);
    }
}
