package com.sg.welleza.api.exception;

/**
 * 암호 API에서 발생하는 예외 클래스.
 */
public class SGKeyStoreException extends SGException {
	/**
	 * Each constructor passes its arguments unchanged to the matching SGException constructor.
	 */
	private static final long serialVersionUID = 1L;

	public SGKeyStoreException() {
		super();
	}

	public SGKeyStoreException(Exception e) {
		super(e);
	}

	public SGKeyStoreException(String messageId) {
		super(messageId);
	}

	public SGKeyStoreException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGKeyStoreException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGKeyStoreException(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
