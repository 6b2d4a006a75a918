package com.telsarix.v3mobileplus.interfaces.parser.json;

/**
 * Thrown when JSON text can't be parsed or a value is missing or of another type. Unchecked, as
 * its callers expect.
 */
public class JSONException extends RuntimeException {
	public JSONException(Throwable cause) {
		// Keeps the org.json message and cause.
		super(cause.getMessage(), cause);
	}
}
