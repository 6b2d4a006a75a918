package com.sg.welleza.api.cmp;

/**
 * A failed CMP exchange: a transport, protection or content error.
 */
public class CMPException extends Exception {
	private static final long serialVersionUID = 1L;

	public CMPException(String message) {
		super(message);
	}

	public CMPException(Exception cause) {
		// The message is taken from the cause.
		super(cause.getMessage(), cause);
	}
}
