package com.sg.welleza.api.exception;

/**
 * PKCS7용 예외 클래스.
 */
public class SGPkcs7Exception extends SGException {
	/**
	 * Each constructor passes its arguments unchanged to the matching SGException constructor.
	 */
	private static final long serialVersionUID = 1L;

	public SGPkcs7Exception() {
		super();
	}

	public SGPkcs7Exception(Exception e) {
		super(e);
	}

	public SGPkcs7Exception(String messageId) {
		super(messageId);
	}

	public SGPkcs7Exception(String messageId, Exception e) {
		super(messageId, e);
	}

	public SGPkcs7Exception(String messageId, Object[] args) {
		super(messageId, args);
	}

	public SGPkcs7Exception(String messageId, Object[] args, Exception e) {
		super(messageId, args, e);
	}
}
