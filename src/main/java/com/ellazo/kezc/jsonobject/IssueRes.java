/*
 * Gathers a certificate issuance result (path, serial number, end date, auth type and password)
 * through setters and emits it as pretty-printed Gson JSON built from the private fields.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class IssueRes {
    private String authPassword;
    private String authType;
    private String certEndDttm;
    private String certPath;
    private String certSerialNo;
    private int resultCode;
    private String resultMsg;

    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public void setAuthType(String authType) { this.authType = authType; }
    public void setCertEndDttm(String certEndDttm) { this.certEndDttm = certEndDttm; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setCertSerialNo(String certSerialNo) { this.certSerialNo = certSerialNo; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    /**
     * Keys follow the field names exactly, for example certEndDttm and certSerialNo, so renaming a
     * field changes the JSON that any reader of this string receives.
     */
    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        // the JSON carries the password, so it is not written to the log
        KicaLog.d(const_.S2(5439));
        return json;
    }
}
