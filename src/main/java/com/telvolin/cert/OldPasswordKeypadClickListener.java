/*
 * Click handler that clears focus on the old-password input, resets its text to a decoded value,
 * and opens the secure keypad through MTSCertMgmt with the fixed arguments 5, 3, false and 100
 * plus two decoded strings.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;

public class OldPasswordKeypadClickListener
implements View.OnClickListener {
    public final MTSCertMgmt certMgmt;

    public OldPasswordKeypadClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }

    @Override
    public void onClick(View v) {
        MTSCertMgmt.getOldPasswordInput(certMgmt).clearFocus();
        MTSCertMgmt.getOldPasswordInput(certMgmt).setText(StringDecoder.decodeIntBytesIntIntInt(-290955816, new byte[0], 365847290, 1996058377, -2041419365));
        certMgmt.startSecureKeypad(5, 3, StringDecoder.decodeIntBytesIntInt(496081473, new byte[0], 665487556, 1673292244), false, 100, StringDecoder.decodeBytesIntIntInt(new byte[0], 251732136, 702908681, -710454930));
    }
}
