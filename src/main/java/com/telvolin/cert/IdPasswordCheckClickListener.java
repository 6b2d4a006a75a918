package com.telvolin.cert;

import android.view.View;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class IdPasswordCheckClickListener
implements View.OnClickListener {
    public final MTSCertMgmt this$0;

    public IdPasswordCheckClickListener(final MTSCertMgmt this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            String password;
            if (MTSCertMgmt.getUserId(this$0) != null && ((Integer)String.class.getMethod(StringDecoder.decodeIntIntBytes(1976150914, -1122425241, new byte[0]), new Class[0]).invoke(MTSCertMgmt.getUserId(this$0), new Object[0])).intValue() > 0) {
                if (MTSCertMgmt.getInputPassword(this$0) != null && ((Integer)String.class.getMethod(StringDecoder.decodeIntIntBytes(1976150914, -1122425241, new byte[0]), new Class[0]).invoke(password = MTSCertMgmt.getInputPassword(this$0), new Object[0])).intValue() > 0) {
                    String userID = JongmokUtil.fitToLength(MTSCertMgmt.getUserId(this$0), 8);
                    password = JongmokUtil.fitToLength(MTSCertMgmt.getInputPassword(this$0), 8);
                    String param = StringDecoder.decodeIntIntBytesInt(-273565997, 1372819075, new byte[0], 16461885);
                    MTSCertMgmt.getIdCheckRequest(this$0).send(userID, password, param);
                    return;
                }
                this$0.showNoticePopup(StringDecoder.decodeIntIntIntIntBytes(2139754172, 910332222, -356753060, -1168110090, new byte[0]));
                return;
            }
            this$0.showNoticePopup(StringDecoder.decodeIntIntIntBytes(1623207226, -203316253, -966024657, new byte[0]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
