/*
 * Dismiss listener that clears the notification-popup reference held by MTSCertMgmt, so the screen
 * no longer points at a dismissed popup.
 */
package com.telvolin.cert;

import privovik.popup.LUINotiPopup;

public class NotiPopupDismissListener implements LUINotiPopup.OnDismissListener
{
    public final MTSCertMgmt certMgmt;

    public NotiPopupDismissListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public boolean onDismissPopup(final LUINotiPopup popup, final int id) {
        MTSCertMgmt.setNotiPopup(certMgmt, null);
        // LUINotiPopup defines what the false result means.
        return false;
    }
}
