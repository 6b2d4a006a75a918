// Stand-in for the GPKI toolkit (another vendor's product): its checked exception.
package com.gpki.gpkiapi.exception;

public class GpkiApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public GpkiApiException(String message) {
        super(message);
    }

    public GpkiApiException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
