/*
 * Click handler that checks the entered old certificate password against the selected certificate
 * with checkCertPassword and picks the next request from the result. A negative result clears the
 * stored and displayed old password, re-enables its input, disables both new-password labels and
 * the OK button, and sends the old-password request. A non-negative result sends the new-password
 * request instead. Both requests carry a decoded tag, the user ID fitted to 8 characters and the
 * selected serial fitted to 256. If no password is present, only a notice popup is shown.
 */
package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class OldPasswordCheckClickListener
implements View.OnClickListener {
    public final MTSCertMgmt certMgmt;

    public OldPasswordCheckClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }

    @Override
    public void onClick(View v) {
        try {
            // Present means non-null and a positive Integer returned by a no-argument String
            // method that is invoked through reflection by a decoded name.
            if (MTSCertMgmt.getOldPassword(certMgmt) != null && ((Integer)String.class.getMethod(StringDecoder.decodeBytesIntInt(new byte[0], 220548051, -1740079741), new Class[0]).invoke(MTSCertMgmt.getOldPassword(certMgmt), new Object[0])).intValue() > 0) {
                int nPW = certMgmt.checkCertPassword(MTSCertMgmt.getSelectedCertIndex(certMgmt), MTSCertMgmt.getOldPassword(certMgmt));
                // The -1001 code is tested before the general negative case, and both branches do
                // the same reset and send the same old-password request.
                if (nPW == -1001) {
                    // The same decoded value is stored as the old password and written to the
                    // input, so the stored value and the field stay in step.
                    MTSCertMgmt.setOldPassword(certMgmt, StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(certMgmt).setText(StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(certMgmt).setEnable(true);
                    MTSCertMgmt.getNewPassword1Label(certMgmt).setEnable(false);
                    MTSCertMgmt.getNewPassword2Label(certMgmt).setEnable(false);
                    MTSCertMgmt.getPwOkButton(certMgmt).setEnable(false);
                    String param1 = StringDecoder.decodeIntBytesInt(371446409, new byte[0], -1908779773);
                    String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(certMgmt), 8);
                    String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(certMgmt), 256);
                    MTSCertMgmt.getOldPwRequest(certMgmt).send(param1, param2, param3);
                    return;
                }
                if (nPW < 0) {
                    MTSCertMgmt.setOldPassword(certMgmt, StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(certMgmt).setText(StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(certMgmt).setEnable(true);
                    MTSCertMgmt.getNewPassword1Label(certMgmt).setEnable(false);
                    MTSCertMgmt.getNewPassword2Label(certMgmt).setEnable(false);
                    MTSCertMgmt.getPwOkButton(certMgmt).setEnable(false);
                    String param1 = StringDecoder.decodeIntBytesInt(371446409, new byte[0], -1908779773);
                    String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(certMgmt), 8);
                    String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(certMgmt), 256);
                    MTSCertMgmt.getOldPwRequest(certMgmt).send(param1, param2, param3);
                    return;
                }
                // Reached only when nPW >= 0. The first parameter is a different decoded tag from
                // the one in the failure branches, and the request goes through getNewPwRequest.
                String param1 = StringDecoder.decodeIntIntIntBytesInt(1454577866, 299825483, -2067653261, new byte[0], -1701167241);
                String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(certMgmt), 8);
                String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(certMgmt), 256);
                MTSCertMgmt.getNewPwRequest(certMgmt).send(param1, param2, param3);
                return;
            }
            certMgmt.showNoticePopup(StringDecoder.decodeIntIntBytes(-2129471785, -1599069747, new byte[0]));
        } catch (Throwable e) {
            // onClick cannot declare checked reflection exceptions, so rethrow passes them on
            // unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
