/*
 * A checked exception for validator failures. Each constructor forwards unchanged to SGException,
 * which resolves the message ID and keeps the original exception.
 */
package com.sg.welleza.api.exception;

/**
 * 암호 API에서 발생하는 예외 클래스.
 */
public class SGValidatorException extends SGException {
	private static final long serialVersionUID = 1L;

	public SGValidatorException() {
		super();
	}

	public SGValidatorException(Exception e) {
		super(e);
	}

	public SGValidatorException(String messageId) {
		super(messageId);
	}

	public SGValidatorException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGValidatorException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGValidatorException(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
