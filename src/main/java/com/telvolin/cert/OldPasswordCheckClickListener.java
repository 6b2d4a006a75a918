package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class OldPasswordCheckClickListener
implements View.OnClickListener {
    public final MTSCertMgmt this$0;

    public OldPasswordCheckClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            if (MTSCertMgmt.getOldPassword(this$0) != null && ((Integer)String.class.getMethod(StringDecoder.decodeBytesIntInt(new byte[0], 220548051, -1740079741), new Class[0]).invoke(MTSCertMgmt.getOldPassword(this$0), new Object[0])).intValue() > 0) {
                int nPW = this$0.checkCertPassword(MTSCertMgmt.getSelectedCertIndex(this$0), MTSCertMgmt.getOldPassword(this$0));
                if (nPW == -1001) {
                    MTSCertMgmt.setOldPassword(this$0, StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(this$0).setText(StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(this$0).setEnable(true);
                    MTSCertMgmt.getNewPassword1Label(this$0).setEnable(false);
                    MTSCertMgmt.getNewPassword2Label(this$0).setEnable(false);
                    MTSCertMgmt.getPwOkButton(this$0).setEnable(false);
                    String param1 = StringDecoder.decodeIntBytesInt(371446409, new byte[0], -1908779773);
                    String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(this$0), 8);
                    String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(this$0), 256);
                    MTSCertMgmt.getOldPwRequest(this$0).send(param1, param2, param3);
                    return;
                }
                if (nPW < 0) {
                    MTSCertMgmt.setOldPassword(this$0, StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(this$0).setText(StringDecoder.decodeIntIntIntBytes(1311862154, 1585181059, 1054618612, new byte[0]));
                    MTSCertMgmt.getOldPasswordInput(this$0).setEnable(true);
                    MTSCertMgmt.getNewPassword1Label(this$0).setEnable(false);
                    MTSCertMgmt.getNewPassword2Label(this$0).setEnable(false);
                    MTSCertMgmt.getPwOkButton(this$0).setEnable(false);
                    String param1 = StringDecoder.decodeIntBytesInt(371446409, new byte[0], -1908779773);
                    String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(this$0), 8);
                    String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(this$0), 256);
                    MTSCertMgmt.getOldPwRequest(this$0).send(param1, param2, param3);
                    return;
                }
                String param1 = StringDecoder.decodeIntIntIntBytesInt(1454577866, 299825483, -2067653261, new byte[0], -1701167241);
                String param2 = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(this$0), 8);
                String param3 = JongmokUtil.fitToLength(MTSCertMgmt.getSelectedSerial(this$0), 256);
                MTSCertMgmt.getNewPwRequest(this$0).send(param1, param2, param3);
                return;
            }
            this$0.showNoticePopup(StringDecoder.decodeIntIntBytes(-2129471785, -1599069747, new byte[0]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
