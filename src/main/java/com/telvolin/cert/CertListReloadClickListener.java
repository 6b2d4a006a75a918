/*
 * Click handler that reloads the certificate list of the shared MTSCertMgmt screen and then runs
 * the app screen controller's back-key action with argument 0.
 */
package com.telvolin.cert;

import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

public class CertListReloadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public CertListReloadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        certMgmt.loadCertList();
        App.getInstance().getScreenController().runBackkeyAction(0);
    }
}
