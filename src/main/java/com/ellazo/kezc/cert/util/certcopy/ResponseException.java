/*
 * Checked exception carrying a message and a numeric error code. The code is 999 unless the
 * two-argument constructor sets it.
 */
package com.ellazo.kezc.cert.util.certcopy;

public class ResponseException extends Exception 
{
	int errorCode = 999;
	public ResponseException(int _errorCode, String msg) {
		this(msg);
		errorCode = _errorCode;
	}
	
	public ResponseException(String msg) {
		super(msg);
	}
	
	public int getErrorCode() {
		return errorCode;
	}
}
