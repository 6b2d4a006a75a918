/*
 * The base checked exception, whose message is looked up by ID through SGI18n and, when arguments
 * are given, filled in by MessageFormat. For example, a pattern containing {0} with arguments
 * {"Encryption"} puts Encryption in that place. The ID and any original exception are kept in
 * fields, and the original exception is not given to Exception as its cause. For that reason the
 * printStackTrace overrides print its trace after this one, and toString joins the class name and
 * message with a StringTable separator.
 */
package com.sg.welleza.api.exception;

import com.sg.welleza.api.util.SGI18n;
import com.stealien.StringTable;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * 암호 API에서 발생하는 예외 클래스.
 */
public class SGException extends Exception {
	protected static String _resourceBundleBase = "org/apache/xml/security/resource/welleza";
	
	private static final long serialVersionUID = 1L;
	
	protected Exception originalException = null;
	protected String messageId = null;
	
	public SGException() {
		super(StringTable.get(10498));
	}
	
	/**
	 * The message is taken directly from e without a lookup, and the ID becomes a StringTable
	 * value. A null e throws NullPointerException.
	 */
	public SGException(Exception e) {
		super(e.getMessage());
		messageId = StringTable.get(10499);
		originalException = e;
	}
	
	public SGException(String messageId) {
		super(SGI18n.getExceptionMessage(messageId));
		this.messageId = messageId;
	}

	public SGException(String messageId, Exception e) {
		// SGI18n receives e along with the ID when it builds the text.
		super(SGI18n.getExceptionMessage(messageId, e));
		this.messageId = messageId;
		originalException = e;
	}
	
	public SGException(String messageId, Object[] args) {
		// MessageFormat treats a single quote in the looked-up pattern as an escape, so an
		// apostrophe in the pattern must be doubled.
		super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), args));
		this.messageId = messageId;
	}

	public SGException(String messageId, Object[] args, Exception e) {
		super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), args));
		this.messageId = messageId;
		originalException = e;
	}

	public String getMessageId() {
		// Returns a StringTable value when no ID was set, as with the no-argument constructor.
		return (messageId != null) ? messageId : StringTable.get(10500);
	}
	
	public Exception getOriginalException() {
		return originalException;
	}

	@Override
	public void printStackTrace() {
		// Holding the System.err lock keeps this trace and the original exception's trace together
		// when several threads print at the same time.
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

		return (message != null) ? (s + StringTable.get(10501) + message) : s;
	}

}
