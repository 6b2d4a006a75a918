package com.ellazo.smartweb.keypad_secure.main;

/**
 * A failure of the secure keypad's key data (cipher or key errors).
 */
public class KeyDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public KeyDataException(String message) {
        super(message);
    }

    /**
     * Takes the cause's message, which may be null, and keeps the cause.
     */
    public KeyDataException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
