/*
 * A checked exception for certificate failures. It adds nothing to SGException, and each
 * constructor forwards its message ID, arguments and original exception to the matching parent
 * constructor.
 */
package com.sg.welleza.api.exception;

/**
 * 인증서용 예외 클래스.
 */
public class SGCertificateException extends SGException {
	private static final long serialVersionUID = 1L;

	public SGCertificateException() {
		super();
	}

	public SGCertificateException(Exception e) {
		super(e);
	}

	public SGCertificateException(String messageId) {
		super(messageId);
	}

	public SGCertificateException(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGCertificateException(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGCertificateException(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
