/*
 * Checked exception with a message and an integer error code, which stays 999 when the
 * message-only constructor is used.
 */
package com.ellazo.android.util.certcopy;

public class ResponseException extends Exception {
	int errorCode = 999;
	public ResponseException(int nCode,String errMsg) {
		this(errMsg);
		errorCode = nCode;
	}
    public ResponseException(String errMsg)
    {
        super(errMsg);
    }
    public int getErrorCode()
    {
        return errorCode;
    }
}
