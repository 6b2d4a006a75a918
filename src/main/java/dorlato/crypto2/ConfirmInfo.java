package dorlato.crypto2;

/**
 * What a certificate confirmation echoes from the CA's answer: its transaction id and the nonce
 * the CA sent.
 */
public interface ConfirmInfo {
	byte[] getTransactionId();

	/**
	 * The nonce the CA sent, sent back unchanged in the confirmation.
	 */
	byte[] getNonce();
}
