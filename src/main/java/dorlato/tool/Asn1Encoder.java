package dorlato.tool;

import java.io.ByteArrayOutputStream;

/**
 * Writes DER by hand: headers (tag and definite length) and prepared encodings. The constants
 * are whole encodings, except CONTENT_ENCRYPTION_ALGORITHM, which ends with the header of its
 * 16-byte IV so that the IV itself is written next.
 */
public class Asn1Encoder extends ByteArrayOutputStream {
	/** OID pkcs7-data (1.2.840.113549.1.7.1). */
	public static final byte[] DATA_OID = { 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01,
			0x07, 0x01 };
	/** OID pkcs7-signedAndEnvelopedData (1.2.840.113549.1.7.4). */
	public static final byte[] SIGNED_AND_ENVELOPED_DATA_OID = { 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
			(byte) 0xf7, 0x0d, 0x01, 0x07, 0x04 };
	/** OID pkcs7-encryptedData (1.2.840.113549.1.7.6). */
	public static final byte[] ENCRYPTED_DATA_OID = { 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7,
			0x0d, 0x01, 0x07, 0x06 };
	/**
	 * Complete encodings of INTEGER 0 and INTEGER 1.
	 */
	public static final byte[] VERSION_0 = { 0x02, 0x01, 0x00 };
	public static final byte[] VERSION_1 = { 0x02, 0x01, 0x01 };
	/** AlgorithmIdentifier rsaEncryption (1.2.840.113549.1.1.1) with NULL parameters. */
	public static final byte[] RSA_ENCRYPTION_ALGORITHM = { 0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48,
			(byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00 };
	/** AlgorithmIdentifier sha1 (1.3.14.3.2.26) with NULL parameters. */
	public static final byte[] DIGEST_ALGORITHM = { 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00 };
	/** SET OF the one digest algorithm. */
	public static final byte[] DIGEST_ALGORITHMS = { 0x31, 0x0b, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a,
			0x05, 0x00 };
	/** AlgorithmIdentifier seedCBC (1.2.410.200004.1.4), up to the OCTET STRING header of its IV. */
	public static final byte[] CONTENT_ENCRYPTION_ALGORITHM = { 0x30, 0x1c, 0x06, 0x08, 0x2a, (byte) 0x83, 0x1a,
			(byte) 0x8c, (byte) 0x9a, 0x44, 0x01, 0x04, 0x04, 0x10 };

	public Asn1Encoder() {
		super();
	}

	public Asn1Encoder(int size) {
		super(size);
	}

	/** Bytes a definite length takes in DER. */
	private static int lengthOfLength(int length) {
		// The short form takes one byte. Otherwise one count byte is added to each significant
		// length byte; for example, 200 takes 2 bytes and 300 takes 3.
		if (length < 0x80) {
			return 1;
		}
		int n = 1;
		for (int l = length; l > 0; l >>>= 8) {
			n++;
		}
		return n;
	}

	/** The whole length of an element with a one-byte tag and contents of the given length. */
	public static int encodedLength(int contentLength) {
		// Assumes a one-byte tag. For example, 300 content bytes give 1 + 3 + 300 = 304.
		return 1 + lengthOfLength(contentLength) + contentLength;
	}

	/** Writes a tag and the DER length of the contents that follow. */
	public void writeHeader(int tag, int length) {
		// Only the low byte of the tag is written.
		write(tag & 0xff);
		if (length < 0x80) {
			write(length);
			return;
		}
		// The length bytes follow 0x80 | n, most significant first. For example, 300 gives 82 01
		// 2C.
		int n = lengthOfLength(length) - 1;
		write(0x80 | n);
		for (int i = n - 1; i >= 0; i--) {
			write(length >>> (8 * i) & 0xff);
		}
	}
}
