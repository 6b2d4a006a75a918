package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

/** As javax.crypto.BadPaddingException. */
public class BadPaddingException extends GeneralSecurityException {

	/**
	 * Cipher rethrows the platform's BadPaddingException as this type, keeping only its message.
	 */
	public BadPaddingException() {
		super();
	}

	public BadPaddingException(String message) {
		super(message);
	}
}
