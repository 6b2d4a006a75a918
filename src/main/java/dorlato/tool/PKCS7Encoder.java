package dorlato.tool;

import com.stealien.const_;

import java.io.IOException;

/**
 * Encodes PKCS#7 structures.
 */
public class PKCS7Encoder extends Asn1Encoder {

	/**
	 * Lengths count DATA_OID.length where contentType is written, so the two must stay the same
	 * length.
	 */
	private byte[] contentType = DATA_OID;
	private byte[] contentEncryptionAlgorithm = CONTENT_ENCRYPTION_ALGORITHM;
	private byte[] keyEncryptionAlgorithm = RSA_ENCRYPTION_ALGORITHM;
	private byte[] digestEncryptionAlgorithm = RSA_ENCRYPTION_ALGORITHM;
	private byte[] digestAlgorithm = DIGEST_ALGORITHM;

	/**
	 * Construct a new instance
	 */
	public PKCS7Encoder() {}

	/**
	 * Construct a new instance
	 * @param size The size passed to the superclass constructor
	 */
	public PKCS7Encoder(int size) {
		super(size);
	}

	/**
	 * Build a PKCS#7 EncryptedData
	 * 
	 * @param data The encrypted content
	 * @param algo The algorithm
	 * @param key The encoded bytes written after the algorithm identifier
	 * @return The PKCS#7 Encrypted Data
	 * @throws IOException When something failed
	 */
	public byte[] getEncryptedData(byte[] data, String algo, byte[] key) throws IOException {
		// Only the matching name writes CONTENT_ENCRYPTION_ALGORITHM. For any other name no
		// algorithm identifier is written, and key follows DATA_OID directly.
		byte[] cpAlgoId;
		if (algo.equals(const_.S2(3746))) {
			cpAlgoId = CONTENT_ENCRYPTION_ALGORITHM;
		} else {
			cpAlgoId = new byte[0];
		}
		int dataLen = data.length;
		// Lengths are summed from the innermost part outward, because each header must be written
		// before its content. The totals match the output only if encodedLength(n) is the size of
		// a header plus n bytes.
		int bodyLen = DATA_OID.length + cpAlgoId.length + key.length + encodedLength(dataLen);
		int envelopedDataLen = VERSION_0.length + encodedLength(bodyLen);
		int contentInfoTag = encodedLength(envelopedDataLen);
		int contentInfoLen = ENCRYPTED_DATA_OID.length + encodedLength(contentInfoTag);
		encodedLength(contentInfoLen);
		// ContentInfo
		writeHeader(0x30, contentInfoLen);
		write(ENCRYPTED_DATA_OID);
		writeHeader((byte) 0xa0, contentInfoTag);
		writeHeader(0x30, envelopedDataLen);
		write(VERSION_0);
		// EncryptedContentInfo
		writeHeader(0x30, bodyLen);
		write(DATA_OID);
		write(cpAlgoId);
		write(key);
		// Encrypted content
		writeHeader((byte) 0x80, dataLen);
		write(data);
		return toByteArray();
	}

	/**
	 * Builds the PKCS#7 SignedAndEnvelopedData
	 * 
	 * @param issuei The recipient's issuer and serial
	 * @param key The encrypted content key
	 * @param sk The encrypted content
	 * @param iv The IV
	 * @param cert The signer certificate
	 * @param issuers The signer's issuer and serial
	 * @param sig The encrypted signature
	 * @return The PKCS#7 signed and enveloped data
	 * @throws IOException When something failed
	 */
	public byte[] getSignAndEnvelopedData(byte[] issuei, byte[] key, byte[] sk, byte[] iv, byte[] cert,
			byte[] issuers, byte[] sig) throws IOException {
		// Compute signer info size
		int bodyLen = VERSION_1.length + issuers.length + digestAlgorithm.length + digestEncryptionAlgorithm.length + encodedLength(sig.length);
		// Compute signer infos set size
		int cpBodyLen = encodedLength(bodyLen);
		// Compute encrypted content info size
		int encryptedContentInfoLen = DATA_OID.length + contentEncryptionAlgorithm.length + iv.length + encodedLength(sk.length);
		// Compute recipient info size
		int cpKeyBodyLen = VERSION_0.length + issuei.length + keyEncryptionAlgorithm.length + encodedLength(key.length);
		// Compute recipient infos set size
		int cpKeyLen = encodedLength(cpKeyBodyLen);
		// Merge
		int keyAndBodyLen = VERSION_1.length + encodedLength(cpKeyLen) + DIGEST_ALGORITHMS.length
				+ encodedLength(encryptedContentInfoLen) + encodedLength(cert.length) + encodedLength(cpBodyLen);
		// Every part below is already counted in keyAndBodyLen, so changing a write means changing
		// the matching sum.
		int eigenLen = encodedLength(keyAndBodyLen);
		// Write
		writeHeader(0x30, SIGNED_AND_ENVELOPED_DATA_OID.length + encodedLength(eigenLen));
		write(SIGNED_AND_ENVELOPED_DATA_OID);
		writeHeader((byte) 0xa0, eigenLen);
		// body
		writeHeader(0x30, keyAndBodyLen);
		write(VERSION_1);
		writeHeader(0x31, cpKeyLen);
		// Recipient info
		writeHeader(0x30, cpKeyBodyLen);
		write(VERSION_0);
		write(issuei);
		write(keyEncryptionAlgorithm);
		writeHeader(0x04, key.length);
		write(key);
		// Written after the recipient infos set and before the encrypted content info. It is
		// counted in keyAndBodyLen.
		write(DIGEST_ALGORITHMS);
		// Encrypted content info
		writeHeader(0x30, encryptedContentInfoLen);
		// Sized as DATA_OID.length in encryptedContentInfoLen.
		write(contentType);
		write(contentEncryptionAlgorithm);
		write(iv);
		writeHeader((byte) 0x80, sk.length);
		write(sk);
		// Set certificate
		writeHeader((byte) 0xa0, cert.length);
		write(cert);
		// Signer info
		writeHeader(0x31, cpBodyLen);
		writeHeader(0x30, bodyLen);
		write(VERSION_1);
		write(issuers);
		write(digestAlgorithm);
		write(digestEncryptionAlgorithm);
		// Set signature
		writeHeader(0x04, sig.length);
		write(sig);
		return toByteArray();
	}

}
