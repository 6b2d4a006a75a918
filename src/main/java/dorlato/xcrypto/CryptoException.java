package dorlato.xcrypto;

/**
 * Unchecked failure of the crypto facades: raised when the self-test status forbids an operation.
 */
public class CryptoException extends RuntimeException {
	/**
	 * Fixed, so serialized forms stay readable across builds of the class.
	 */
	private static final long serialVersionUID = 1L;

	public CryptoException(String message) {
		super(message);
	}
}
