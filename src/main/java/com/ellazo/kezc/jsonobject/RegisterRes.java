/*
 * Holds a result code and message plus three independently set type strings, typeBIO, typePIN and
 * typePTN, and produces pretty-printed JSON from them via Gson.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class RegisterRes {
    private int resultCode;
    private String resultMsg;
    private String typeBIO;
    private String typePIN;
    private String typePTN;

    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public void setTypeBIO(String typeBIO) { this.typeBIO = typeBIO; }
    public void setTypePIN(String typePIN) { this.typePIN = typePIN; }
    public void setTypePTN(String typePTN) { this.typePTN = typePTN; }

    /**
     * Unlike the password-bearing responses, this one passes the full JSON after a prefix to
     * KicaLog.d; null type strings are left out.
     */
    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        KicaLog.d(const_.S2(5440) + json);
        return json;
    }
}
