/*
 * A checked exception for validation failures that can carry an error code and a triggering
 * exception. The triggering exception is stored in a separate field and is not passed to Exception
 * as its cause, so the printStackTrace overrides print its trace right after this one. toString
 * joins the class name and message with a StringTable separator.
 */
package com.sg.welleza.api.exception;

import com.stealien.StringTable;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 벨리데이션 관련 예외 클래스.
 */
public class CertValidatorException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * getOriginalException returns this value; it is not part of the standard cause chain.
	 */
	protected Exception originalException = null;
	protected String errorCode = null;
	
	public CertValidatorException() {
		super(StringTable.get(10495));
	}
	
	/**
	 * The message is copied from e, and a null e throws NullPointerException.
	 */
	public CertValidatorException(Exception e) {
		super(e.getMessage());
		originalException = e;
	}
	
	public CertValidatorException(String message) {
		super(message);
	}

	public CertValidatorException(String message, Exception e) {
		super(message);
		originalException = e;
	}
	
	public CertValidatorException(String errCode, String message) {
		super(message);
		errorCode = errCode;
	}
	
	public CertValidatorException(String errCode, String message, Exception e) {
		// Only this constructor puts the error code into the message text, joined by a StringTable
		// separator. The two-argument code constructor keeps the message on its own.
		super(errCode + StringTable.get(10496) + message);
		errorCode = errCode;
		originalException = e;
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public Exception getOriginalException() {
		return originalException;
	}

	@Override
	public void printStackTrace() {
		// Holding the System.err lock keeps both traces together when several threads print at the
		// same time.
		synchronized (System.err) {
			super.printStackTrace(System.err);
			if (originalException != null) {
				originalException.printStackTrace(System.err);
			}
		}
	}
	
	@Override
	public void printStackTrace(PrintStream printStream) {
	    super.printStackTrace(printStream);
	    if (originalException != null) {
	      originalException.printStackTrace(printStream);
	    }
	}

	@Override
	public void printStackTrace(PrintWriter printWriter) {
	    super.printStackTrace(printWriter);
	    if (originalException != null) {
	      originalException.printStackTrace(printWriter);
	    }
	}	

	@Override
	public String toString() {
		String s = getClass().getName();
		String message = super.getLocalizedMessage();

		return (message != null) ? (s + StringTable.get(10497) + message) : s;
	}

}
