package com.selvetra.ks;

/**
 * Failure to open or close a SessionBuffer connection.
 */
public class SessionException extends Exception {
	public SessionException(String message, Throwable cause) {
		// The message is host:port for a failed connect, or close.
		super(message, cause);
	}
}
