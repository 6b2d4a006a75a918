/*
 * Click handler that checks the user ID and then the entered password held in MTSCertMgmt. If both
 * are present it sends them, each fitted to 8 characters, plus a fixed decoded parameter through
 * the ID-check request; otherwise it shows a notice popup for the first value that is missing.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class IdPasswordCheckClickListener
implements View.OnClickListener {
    public final MTSCertMgmt certMgmt;

    public IdPasswordCheckClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }

    @Override
    public void onClick(View v) {
        try {
            String password;
            // A value counts as present only when it is non-null and a no-argument String method,
            // looked up by a decoded name through reflection, returns a positive Integer for it;
            // the password test below works the same way.
            if (MTSCertMgmt.getUserId(certMgmt) != null && ((Integer)String.class.getMethod(StringDecoder.decodeIntIntBytes(1976150914, -1122425241, new byte[0]), new Class[0]).invoke(MTSCertMgmt.getUserId(certMgmt), new Object[0])).intValue() > 0) {
                if (MTSCertMgmt.getInputPassword(certMgmt) != null && ((Integer)String.class.getMethod(StringDecoder.decodeIntIntBytes(1976150914, -1122425241, new byte[0]), new Class[0]).invoke(password = MTSCertMgmt.getInputPassword(certMgmt), new Object[0])).intValue() > 0) {
                    String userID = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(certMgmt), 8);
                    // password was first set inside the condition above and is replaced here by
                    // its fitted form.
                    password = JongmokUtil.fitToLength(MTSCertMgmt.getInputPassword(certMgmt), 8);
                    String param = StringDecoder.decodeIntIntBytesInt(-273565997, 1372819075, new byte[0], 16461885);
                    MTSCertMgmt.getIdCheckRequest(certMgmt).send(userID, password, param);
                    return;
                }
                certMgmt.showNoticePopup(StringDecoder.decodeIntIntIntIntBytes(2139754172, 910332222, -356753060, -1168110090, new byte[0]));
                return;
            }
            certMgmt.showNoticePopup(StringDecoder.decodeIntIntIntBytes(1623207226, -203316253, -966024657, new byte[0]));
        } catch (Throwable e) {
            // Reflection can throw checked exceptions, and onClick cannot declare them, so rethrow
            // passes the original throwable on unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
