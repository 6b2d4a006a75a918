package com.ellazo.kezc.jsonobject;

import com.google.gson.GsonBuilder;

/**
 * Failure (or plain result) sent back to the caller as JSON: a result code and message.
 */
public class ErrorRes {
    private int resultCode;
    private String resultMsg;

    public ErrorRes() {
    }

    public ErrorRes(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    public String toJSON() {
        // Gson writes the private fields under their own names, so renaming resultCode or
        // resultMsg renames the JSON keys. With HTML escaping off, < and & go out as they are.
        return new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
    }
}
