/*
 * The unchecked counterpart of SGException. The message is looked up by ID through SGI18n and
 * formatted with MessageFormat when arguments are given. The ID and original exception are kept in
 * fields outside the standard cause chain, so the printStackTrace overrides print the original
 * exception's trace after this one. toString joins the class name and message with a StringTable
 * separator.
 */
package com.sg.welleza.api.exception;

import com.sg.welleza.api.util.SGI18n;
import com.stealien.StringTable;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * 암호 API에서 발생하는 런타임 예외 클래스.
 */
public class SGRuntimeException extends RuntimeException {
	protected static String _resourceBundleBase = "org/apache/xml/security/resource/welleza";
	
	private static final long serialVersionUID = 4671910064333519554L;
	
	protected Exception originalException = null;
	protected String messageId = null;
	
	public SGRuntimeException() {
		super(StringTable.get(10502));
	}
	
	/**
	 * The message is copied from e without a lookup, and the ID becomes a StringTable value. A
	 * null e throws NullPointerException.
	 */
	public SGRuntimeException(Exception e) {
		super(e.getMessage());
		messageId = StringTable.get(10503);
		originalException = e;
	}
	
	public SGRuntimeException(String messageId) {
		super(SGI18n.getExceptionMessage(messageId));
		this.messageId = messageId;
	}

	public SGRuntimeException(String messageId, Exception e) {
		super(SGI18n.getExceptionMessage(messageId, e));
		this.messageId = messageId;
		originalException = e;
	}
	
	public SGRuntimeException(String messageId, Object[] args) {
		// A single quote in the looked-up pattern is treated as an escape by MessageFormat, so an
		// apostrophe in the pattern must be doubled.
		super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), args));
		this.messageId = messageId;
	}

	public SGRuntimeException(String messageId, Object[] args, Exception e) {
		super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), args));
		this.messageId = messageId;
		originalException = e;
	}

	public String getMessageId() {
		// Returns a StringTable value when no ID was set, as with the no-argument constructor.
		return (messageId != null) ? messageId : StringTable.get(10504);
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

		return (message != null) ? (s + StringTable.get(10505) + message) : s;
	}

}
