/*
 * A checked exception for compression failures. Each constructor forwards unchanged to
 * SGException, which looks up the message and keeps the ID and original exception.
 */
package com.sg.welleza.api.exception;

/**
 * 압축용 예외 클래스.
 */
public class SGCompressException extends SGException {
	private static final long serialVersionUID = 1L;

	public SGCompressException() {
		super();
	}

	public SGCompressException(Exception e) {
		super(e);
	}

	public SGCompressException(String messageId) {
		super(messageId);
	}

	public SGCompressException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGCompressException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGCompressException(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
