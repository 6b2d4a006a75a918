package com.ellazo.security.util;

/** A certificate or CRL stream could not be read. */
public class StreamParsingException extends Exception {

	/**
	 * Keeps the cause, so the underlying CertificateException stays reachable.
	 */
	public StreamParsingException(String message, Throwable cause) {
		super(message, cause);
	}
}
