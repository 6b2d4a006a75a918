package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

/** As javax.crypto.NoSuchPaddingException. */
public class NoSuchPaddingException extends GeneralSecurityException {

	/**
	 * Cipher.getInstance rethrows the platform's NoSuchPaddingException as this type, with the
	 * message only.
	 */
	public NoSuchPaddingException() {
		super();
	}

	public NoSuchPaddingException(String message) {
		super(message);
	}
}
