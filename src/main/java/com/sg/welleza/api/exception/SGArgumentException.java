/*
 * An unchecked argument error with no behavior of its own: each constructor forwards its arguments
 * unchanged, so message lookup, argument formatting and the stored original exception all come
 * from SGRuntimeException.
 */
package com.sg.welleza.api.exception;

/**
 * 암호 API에서 발생하는 런타임 예외 클래스.
 */
public class SGArgumentException extends SGRuntimeException {
	private static final long serialVersionUID = 1L;

	public SGArgumentException() {
		super();
	}

	public SGArgumentException(Exception e) {
		super(e);
	}

	public SGArgumentException(String messageId) {
		super(messageId);
	}

	public SGArgumentException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGArgumentException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGArgumentException(String messageId, Object[] args, Exception e)
	{
		super(messageId, args, e);
	}

}
