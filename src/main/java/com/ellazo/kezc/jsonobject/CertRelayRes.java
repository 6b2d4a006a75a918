/*
 * Holds a certificate path and password with a result code and message, filled through setters and
 * turned into pretty-printed JSON through Gson.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class CertRelayRes {
    private String authPassword;
    private String certPath;
    private int resultCode;
    private String resultMsg;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    /**
     * Unset string fields are omitted from the output, but resultCode is an int and appears as 0
     * when not set.
     */
    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        // the JSON carries the password, so it is not written to the log
        KicaLog.d(const_.S2(5437));
        return json;
    }
}
