package com.ellazo.security.certpath.exception;

/** A certificate or CRL store of an unknown type was asked for. */
public class NoSuchStoreException extends Exception {

	/**
	 * This is a checked exception, so callers must catch or declare it.
	 */
	public NoSuchStoreException(String message) {
		super(message);
	}
}
