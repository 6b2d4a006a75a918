/*
 * Collects an authentication result, including a password, public key, auth type and certificate
 * path, through setters, then renders it as pretty-printed JSON by letting Gson reflect over the
 * private fields.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class AuthRes {
    private String authPassword;
    private String authType;
    private String certPath;
    private String publicKey;
    private int resultCode;
    private String resultMsg;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setAuthType(String authType) { this.authType = authType; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    /**
     * HTML escaping is off, so characters such as < or = are written as-is instead of as unicode
     * escapes; a new Gson instance is built on every call.
     */
    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        // the JSON carries the password, so it is not written to the log
        KicaLog.d(const_.S2(5435));
        return json;
    }
}
