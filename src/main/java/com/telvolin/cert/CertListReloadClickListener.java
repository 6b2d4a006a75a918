package com.telvolin.cert;

import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

public class CertListReloadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt this$0;

    public CertListReloadClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        this$0.loadCertList();
        App.getInstance().getScreenController().runBackkeyAction(0);
    }
}
