/*
 * Builds three PKCS#7-style DER wrappers and offers a static SEQUENCE concatenation. The wrappers
 * are encrypted content, an enveloped-data record and a digested-data record. The static method
 * and the three wrappers keep the element order and length arithmetic of CertificateEncoder's
 * concatBytes, encodeContent, encodeFullRecord and encodeSignerInfo, under other parameter names
 * and const_.S1 indexes. The private fields are written only by encodeFullRecord and
 * encodeSignerInfo.
 */
package dorlato.der;

import com.stealien.const_;

import java.io.IOException;

/**
 * SignedAttributesEncoder
 *
 * <p>Encoder for PKCS#7 structures: encrypted content, recipient infos
 * and signer infos.</p>
 *
 * <p>Extends {@link DerOutputStream}.</p>
 */
public class SignedAttributesEncoder extends DerOutputStream {

    /** PKCS7 Data OID */
    private byte[] headerPrefix = PKCS7_DATA_OID;
    /** SEED algorithm identifier */
    private byte[] nullBytes = SEED_ALGORITHM_ID;
    /** SHA1-with-RSA algorithm identifier */
    private byte[] oidBytes = SHA1_WITH_RSA_ALGORITHM_ID;
    /** SHA1-with-RSA algorithm identifier */
    private byte[] zeroPad = SHA1_WITH_RSA_ALGORITHM_ID;
    /** SHA1 algorithm identifier */
    private byte[] versionBytes = SHA1_ALGORITHM_ID;

    /**
     * Creates a new empty SignedAttributesEncoder with default buffer size.
     */
    public SignedAttributesEncoder() {
        super();
    }

    /**
     * Creates a new SignedAttributesEncoder with the specified buffer size.
     *
     * @param size the initial buffer size
     */
    public SignedAttributesEncoder(int size) {
        super(size);
    }

    /**
     * Concatenates two byte arrays with SEQUENCE header.
     */
    public static byte[] concatWithHeader(byte[] content1, byte[] content2) {
        // Both arrays are copied verbatim under one SEQUENCE header. Failures print the
        // const_.S1(2781) text to stderr and rethrow a RuntimeException that keeps only the
        // message.
        try {
            DerOutputStream out = new DerOutputStream();
            out.writeHeader(0x30, content1.length + content2.length);
            out.write(content1);
            out.write(content2);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2781) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Encodes a PKCS#7 EncryptedData structure.
     */
    public byte[] encodeContent(byte[] encryptedData, String outputAlgorithm, byte[] salt) throws IOException {
        // SEED_ALGORITHM_ID goes in only when outputAlgorithm equals the const_.S1(2782) string;
        // otherwise the slot is empty and innerLen shrinks with it. salt is written without a
        // header of its own.
        byte[] algId = outputAlgorithm.equals(const_.S1(2782)) ? SEED_ALGORITHM_ID : new byte[0];
        int dataLen = encryptedData.length;
        int innerLen = PKCS7_DATA_OID.length + algId.length + salt.length + encodedSize(dataLen);
        int sigLen = INTEGER_ZERO.length + encodedSize(innerLen);
        int contentLen = encodedSize(sigLen);

        this.writeHeader(0x30, PKCS7_ENCRYPTED_DATA_OID.length + encodedSize(contentLen));
        this.write(PKCS7_ENCRYPTED_DATA_OID);
        this.writeHeader((byte) 0xA0, contentLen);
        this.writeHeader(0x30, sigLen);
        this.write(INTEGER_ZERO);
        this.writeHeader(0x30, innerLen);
        this.write(PKCS7_DATA_OID);
        this.write(algId);
        this.write(salt);
        this.writeHeader((byte) 0x80, dataLen);
        this.write(encryptedData);
        return toByteArray();
    }

    /**
     * Encodes a PKCS#7 structure with recipient info, encrypted content,
     * a [0] field and signer info.
     */
    public byte[] encodeFullRecord(byte[] protectedAttrs, byte[] signature, byte[] certificate,
                                    byte[] timestamp, byte[] crl, byte[] signerInfo, byte[] messageDigest) throws IOException {
        // Sizes are built innermost first. digestAlgLen and digestAlgSize cover the final SET's
        // SEQUENCE, attrLen the SEQUENCE ending in the 0x80-tagged certificate, and signerPartLen
        // and allAttrLen the first SET. certPartLen then counts every child of the SEQUENCE under
        // [0] at full size.
        int digestAlgLen = INTEGER_ONE.length + signerInfo.length + versionBytes.length + zeroPad.length + encodedSize(messageDigest.length);
        int digestAlgSize = encodedSize(digestAlgLen);
        int attrLen = PKCS7_DATA_OID.length + nullBytes.length + timestamp.length + encodedSize(certificate.length);
        int signerPartLen = INTEGER_ZERO.length + protectedAttrs.length + oidBytes.length + encodedSize(signature.length);
        int allAttrLen = encodedSize(signerPartLen);
        int certPartLen = INTEGER_ONE.length + encodedSize(allAttrLen) + CONTENT_TYPE_PREFIX.length
                + encodedSize(attrLen) + encodedSize(crl.length) + encodedSize(digestAlgSize);
        int certPartSize = encodedSize(certPartLen);

        this.writeHeader(0x30, PKCS7_DIGESTED_DATA_OID.length + encodedSize(certPartSize));
        this.write(PKCS7_DIGESTED_DATA_OID);
        // [0] holds one SEQUENCE, so its length is certPartSize, that SEQUENCE with its header.
        this.writeHeader((byte) 0xA0, certPartSize);
        this.writeHeader(0x30, certPartLen);
        this.write(INTEGER_ONE);
        this.writeHeader(0x31, allAttrLen);
        this.writeHeader(0x30, signerPartLen);
        this.write(INTEGER_ZERO);
        // protectedAttrs, oidBytes, and later signerInfo, versionBytes and zeroPad get no header
        // here. Only signature, certificate, crl and messageDigest are wrapped.
        this.write(protectedAttrs);
        this.write(oidBytes);
        this.writeHeader(0x04, signature.length);
        this.write(signature);
        this.write(CONTENT_TYPE_PREFIX);
        this.writeHeader(0x30, attrLen);
        this.write(headerPrefix);
        this.write(nullBytes);
        this.write(timestamp);
        this.writeHeader((byte) 0x80, certificate.length);
        this.write(certificate);
        this.writeHeader((byte) 0xA0, crl.length);
        this.write(crl);
        this.writeHeader(0x31, digestAlgSize);
        this.writeHeader(0x30, digestAlgLen);
        this.write(INTEGER_ONE);
        this.write(signerInfo);
        this.write(versionBytes);
        this.write(zeroPad);
        this.writeHeader(0x04, messageDigest.length);
        this.write(messageDigest);
        return toByteArray();
    }

    /**
     * Encodes a PKCS#7 EnvelopedData structure with recipient info and encrypted content.
     */
    public byte[] encodeSignerInfo(byte[] protectedAttrs, byte[] signature, byte[] certificate, byte[] timestamp) throws IOException {
        // Same layout as encodeFullRecord up to the 0x80-tagged certificate, but under
        // PKCS7_ENVELOPED_DATA_OID. It has no CONTENT_TYPE_PREFIX, no [0] crl element and no final
        // SET, and certPartLen leaves out their sizes.
        int signerLen = PKCS7_DATA_OID.length + nullBytes.length + timestamp.length + encodedSize(certificate.length);
        int signerPartLen = INTEGER_ZERO.length + protectedAttrs.length + oidBytes.length + encodedSize(signature.length);
        int allAttrLen = encodedSize(signerPartLen);
        int certPartLen = INTEGER_ONE.length + encodedSize(allAttrLen) + encodedSize(signerLen);
        int certPartSize = encodedSize(certPartLen);

        this.writeHeader(0x30, PKCS7_ENVELOPED_DATA_OID.length + encodedSize(certPartSize));
        this.write(PKCS7_ENVELOPED_DATA_OID);
        this.writeHeader((byte) 0xA0, certPartSize);
        this.writeHeader(0x30, certPartLen);
        this.write(INTEGER_ONE);
        this.writeHeader(0x31, allAttrLen);
        this.writeHeader(0x30, signerPartLen);
        this.write(INTEGER_ZERO);
        this.write(protectedAttrs);
        this.write(oidBytes);
        this.writeHeader(0x04, signature.length);
        this.write(signature);
        this.writeHeader(0x30, signerLen);
        // signerLen counts PKCS7_DATA_OID.length but headerPrefix is written; they agree only
        // because the field is initialized to that constant.
        this.write(headerPrefix);
        this.write(nullBytes);
        this.write(timestamp);
        this.writeHeader((byte) 0x80, certificate.length);
        this.write(certificate);
        return toByteArray();
    }
}
