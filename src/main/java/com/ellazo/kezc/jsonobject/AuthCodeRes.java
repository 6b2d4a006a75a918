/*
 * Holds an auth-code result whose fields are filled through setters and turns it into
 * pretty-printed JSON with Gson, which reads the private fields by reflection, so the JSON keys
 * are exactly the field names.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class AuthCodeRes {
    private String authCode;
    private int resultCode;
    private String resultMsg;
    private int validTime;

    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public void setValidTime(int validTime) { this.validTime = validTime; }

    /**
     * Fields left null are dropped from the output, while resultCode and validTime are ints and
     * always appear, as 0 when never set.
     */
    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        // the JSON carries the auth code, so it is not written to the log
        KicaLog.d(const_.S2(5434));
        return json;
    }
}
