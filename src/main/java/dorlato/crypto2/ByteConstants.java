package dorlato.crypto2;

/**
 * Fixed bytes of a CMP message as RequestSession frames it: zero bytes that pad the 4-byte length
 * of the TCP transport (one zero byte is also the message type, a PKI request), the [0] tag of the
 * protection field, and the SEQUENCE headers with one and two length bytes.
 */
final class ByteConstants {
	/**
	 * A length below 2^24 needs fewer than four bytes, so one to three zero bytes pad it to the
	 * four-byte field.
	 */
	static final byte[] LENGTH_PAD_1 = { 0 };
	static final byte[] LENGTH_PAD_2 = { 0, 0 };
	static final byte[] LENGTH_PAD_3 = { 0, 0, 0 };
	static final byte[] PROTECTION_TAG = { (byte) 0xA0 };
	/**
	 * 0x81 means one length byte follows (up to 255); 0x82 means two bytes follow (up to 65535).
	 */
	static final byte[] SHORT_SEQUENCE_HEADER = { 0x30, (byte) 0x81 };
	static final byte[] LONG_SEQUENCE_HEADER = { 0x30, (byte) 0x82 };

	private ByteConstants() {
	}
}
