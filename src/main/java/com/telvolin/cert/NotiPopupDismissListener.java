package com.telvolin.cert;

import privovik.popup.LUINotiPopup;

public class NotiPopupDismissListener implements LUINotiPopup.OnDismissListener
{
    public final MTSCertMgmt this$0;

    public NotiPopupDismissListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public boolean onDismissPopup(final LUINotiPopup luiNotiPopup, final int n) {
        MTSCertMgmt.setNotiPopup(this$0, null);
        return false;
    }
}
