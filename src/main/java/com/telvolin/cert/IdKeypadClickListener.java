/*
 * Click handler that opens the MTSCertMgmt secure keypad with the fixed arguments 5, 3, false and
 * 8 plus two decoded strings; startSecureKeypad defines what each argument means.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class IdKeypadClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public IdKeypadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        certMgmt.startSecureKeypad(5, 3, StringDecoder.decode(-1161765877, 1245332912, -1432877757, new byte[0]), false, 8, StringDecoder.decode(1420567093, 801681458, new byte[0], 171372253, -1912571561));
    }
}
