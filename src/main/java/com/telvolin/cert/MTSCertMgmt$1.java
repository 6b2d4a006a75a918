package com.telvolin.cert;

import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

public class MTSCertMgmt$1 implements View.OnClickListener
{
    public final MTSCertMgmt this$0;

    public MTSCertMgmt$1(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        this$0.loadCertList();
        App.getInstance().getScreenController().runBackkeyAction(0);
    }
}
