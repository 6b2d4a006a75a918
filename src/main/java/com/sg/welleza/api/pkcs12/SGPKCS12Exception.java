/*
 * Checked exception for PKCS#12 failures that can carry an error code and a wrapped exception
 * alongside its message.
 */
package com.sg.welleza.api.pkcs12;

import com.stealien.const_;

import java.io.PrintStream;
import java.io.PrintWriter;

public class SGPKCS12Exception extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Kept here rather than as the standard cause, so the printStackTrace overrides print its
     * trace after this one's.
     */
    protected Exception originalException = null;
    protected String errorCode = null;

    public SGPKCS12Exception() {
        super(const_.S4(10741));
    }

    public SGPKCS12Exception(String aMessage) {
        super(aMessage);
    }

    /**
     * Copies only the message of ex; a null ex throws NullPointerException.
     */
    public SGPKCS12Exception(Exception ex) {
        super(ex.getMessage());
        originalException = ex;
    }

    public SGPKCS12Exception(String aMessage, Exception ex) {
        super(aMessage);
        originalException = ex;
    }

    public SGPKCS12Exception(String aErrorCode, String aMessage) {
        super(aMessage);
        errorCode = aErrorCode;
    }

    public SGPKCS12Exception(String aErrorCode, String aMessage, Exception ex) {
        // The message joins code and text with a separator from const_.S4, whereas the
        // two-argument code form keeps the text alone.
        super(aErrorCode + const_.S4(10742) + aMessage);
        errorCode = aErrorCode;
        originalException = ex;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Exception getOriginalException() {
        return originalException;
    }

    public void printStackTrace() {
        // Locking System.err keeps both traces together when other threads print at the same time.
        synchronized(System.err) {
            super.printStackTrace(System.err);
             if (originalException != null)
                originalException.printStackTrace(System.err);
        }
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
        if (originalException != null)
            originalException.printStackTrace(ps);
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
        if (originalException != null)
            originalException.printStackTrace(pw);
    }

    /**
     * Gives the class name, plus a separator from const_.S4 and the localized message when one
     * exists.
     */
    public String toString() {
        String s = getClass().getName();
        String message = super.getLocalizedMessage();
        if (message != null) {
            return s + const_.S4(10743) + message;
        } else {
            return s;
        }
    }
}
