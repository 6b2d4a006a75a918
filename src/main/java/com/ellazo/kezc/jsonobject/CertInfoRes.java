/*
 * Carries certificate details (subject and issuer DN, validity dates, serial number, OID and a
 * masked user ID) with a result code and serializes them to pretty-printed JSON through Gson.
 * Unlike the password-bearing responses, it passes the full JSON, after a prefix, to KicaLog.d.
 */
package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

public class CertInfoRes {
    private String certOid;
    private String endDate;
    private String issuerDN;
    /**
     * Starts as an empty string rather than null, so the JSON contains "maskedUserId": "" even if
     * the setter is never called, whereas the other unset string fields are skipped by Gson.
     */
    private String maskedUserId = ""; //string : 본인확인
    private int resultCode;
    private String resultMsg;
    private String serialNumber;
    private String startDate;
    private String subjectDN;

    public void setCertOid(String certOid) { this.certOid = certOid; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setIssuerDN(String issuerDN) { this.issuerDN = issuerDN; }
    public void setMaskedUserId(String maskedUserId) { this.maskedUserId = maskedUserId; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setSubjectDN(String subjectDN) { this.subjectDN = subjectDN; }

    public String toJSON() {
        String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
        KicaLog.d(const_.S2(5436) + json);
        return json;
    }
}
