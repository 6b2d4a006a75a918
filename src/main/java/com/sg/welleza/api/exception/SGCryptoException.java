/*
 * A checked exception for cipher and signer failures. Each constructor passes straight to
 * SGException, so message IDs resolve through SGI18n there.
 */
package com.sg.welleza.api.exception;

/**
 * 암호 API에서 발생하는 예외 클래스.
 */
public class SGCryptoException extends SGException {
	private static final long serialVersionUID = 1L;

	public SGCryptoException() {
		super();
	}

	public SGCryptoException(Exception e) {
		super(e);
	}

	public SGCryptoException(String messageId) {
		super(messageId);
	}

	public SGCryptoException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGCryptoException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGCryptoException(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
