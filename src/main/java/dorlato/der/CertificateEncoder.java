/*
 * Builds fixed-layout DER structures, mostly PKCS#7-style wrappers and signed or tagged SEQUENCEs,
 * by writing nested headers and raw constant bytes into this DerOutputStream. Each instance method
 * sums element sizes from the innermost element outward, then writes headers and bytes from the
 * outside in and returns toByteArray(). In those sums, encodedSize(n) is the full size of an
 * element with n content bytes. The sums and the writes must stay in step: adding, dropping or
 * resizing any written element needs the same change in every length that encloses it. concatBytes
 * is static and uses its own fresh stream.
 */
package dorlato.der;

import com.stealien.const_;

import java.io.IOException;

/**
 * 证书编码器：基于DER输出流构建PKCS#7及相关ASN.1结构的编码。
 */
public class CertificateEncoder extends DerOutputStream {

    /** PKCS#7数据内容OID */
    private byte[] headerPrefix = PKCS7_DATA_OID;
    /** SEED算法ID字节 */
    private byte[] nullBytes = SEED_ALGORITHM_ID;
    /** SHA1-with-RSA算法ID字节 */
    private byte[] oidBytes = SHA1_WITH_RSA_ALGORITHM_ID;
    /** SHA1-with-RSA算法ID字节 */
    private byte[] zeroPad = SHA1_WITH_RSA_ALGORITHM_ID;
    /** SHA1算法ID字节 */
    private byte[] versionBytes = SHA1_ALGORITHM_ID;

    /** 默认构造 */
    public CertificateEncoder() {
        super();
    }

    /** 指定缓冲区大小的构造 */
    public CertificateEncoder(int size) {
        super(size);
    }

    /**
     * 拼接两段字节数组并添加DER SEQUENCE头部
     */
    public static byte[] concatBytes(byte[] prefix, byte[] body) {
        // prefix and body are copied verbatim under one SEQUENCE header whose length is their
        // combined byte count. Any failure is printed to stderr after the const_.S1(2779) text and
        // rethrown as a RuntimeException that keeps only the message, not the cause.
        try {
            DerOutputStream out = new DerOutputStream();
            out.writeHeader(0x30, prefix.length + body.length);
            out.write(prefix);
            out.write(body);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2779) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 编码SEQUENCE：前缀字段与内容SEQUENCE（内层长度计入算法ID长度）
     */
    public byte[] encodeVersioned(byte[] content) throws IOException {
        // Writes SEQUENCE{CONTEXT_0_INT_32, SEQUENCE{SHA1_WITH_RSA_ALGORITHM_ID, BIT STRING
        // content}}. content is the BIT STRING body as given, so its first byte must already be
        // the unused-bits count. For example, 10 content bytes make a 12-byte BIT STRING with
        // short-form lengths, so innerLength is the algorithm ID length plus 12.
        int innerLength = SHA1_WITH_RSA_ALGORITHM_ID.length + encodedSize(content.length);
        this.writeHeader(0x30, CONTEXT_0_INT_32.length + encodedSize(innerLength));
        this.write(CONTEXT_0_INT_32);
        this.writeHeader(0x30, innerLength);
        this.write(SHA1_WITH_RSA_ALGORITHM_ID);
        this.writeHeader(0x03, content.length);
        this.write(content);
        return toByteArray();
    }

    /**
     * 编码PKCS#7 EncryptedData结构：包含版本号0、内容类型、算法（SEED或空）与密文
     */
    public byte[] encodeContent(byte[] ciphertext, String digestMode, byte[] iv) throws IOException {
        // SEED_ALGORITHM_ID is inserted only when digestMode equals the const_.S1(2780) string;
        // otherwise nothing is written in that slot. Because the sum uses algorithmBytes.length,
        // the lengths shrink to match. A null digestMode throws NullPointerException here.
        byte[] algorithmBytes = digestMode.equals(const_.S1(2780)) ? SEED_ALGORITHM_ID : new byte[0];
        int ciphertextLength = ciphertext.length;
        // Sizes grow outward. algorithmLength is the data OID, the optional algorithm ID, iv and
        // the 0x80-tagged ciphertext; sequenceLength adds INTEGER_ZERO; wrapperLength is that
        // whole SEQUENCE, which is the content of [0]. A 16-byte ciphertext adds 18 bytes to
        // algorithmLength with short-form lengths.
        int algorithmLength = PKCS7_DATA_OID.length + algorithmBytes.length + iv.length + encodedSize(ciphertextLength);
        int sequenceLength = INTEGER_ZERO.length + encodedSize(algorithmLength);
        int wrapperLength = encodedSize(sequenceLength);
        this.writeHeader(0x30, PKCS7_ENCRYPTED_DATA_OID.length + encodedSize(wrapperLength));
        this.write(PKCS7_ENCRYPTED_DATA_OID);
        this.writeHeader((byte) 0xA0, wrapperLength);
        this.writeHeader(0x30, sequenceLength);
        this.write(INTEGER_ZERO);
        this.writeHeader(0x30, algorithmLength);
        this.write(PKCS7_DATA_OID);
        this.write(algorithmBytes);
        // iv gets no header of its own here, so any tag and length it needs must already be in the
        // array.
        this.write(iv);
        this.writeHeader((byte) 0x80, ciphertextLength);
        this.write(ciphertext);
        return toByteArray();
    }

    /**
     * 编码签名SEQUENCE：首字节改为[0]标签的内容、算法ID和签名位串
     */
    public byte[] encodeSigned(byte[] tbsCertificate, byte[] signature) throws IOException {
        // signature becomes a BIT STRING body as given, so its first byte must be the unused-bits
        // count.
        int sequenceLength = tbsCertificate.length + SHA1_WITH_RSA_NULL_ID.length + encodedSize(signature.length);
        // This overwrites the first byte of the caller's own array with 0xA0 before copying it, so
        // the caller sees the change. The length is unchanged, so sequenceLength stays valid.
        tbsCertificate[0] = (byte) 0xA0;
        this.writeHeader(0x30, sequenceLength);
        this.write(tbsCertificate);
        this.write(SHA1_WITH_RSA_NULL_ID);
        this.writeHeader(0x03, signature.length);
        this.write(signature);
        return toByteArray();
    }

    /**
     * 编码嵌套SEQUENCE：OID与[1]到[4]标签字段（算法ID、内容、签名）
     */
    public byte[] encodeDigest(byte[] content, byte[] signatureShim, byte[] signature) throws IOException {
        // Layout: SEQUENCE{SEQUENCE{NETSCAPE_ALGORITHM_OID, SEQUENCE{[1] SHA1 ID, [2]
        // SHA1-with-RSA ID, [3] SEQUENCE{content, signatureShim}, [4] OCTET STRING signature}}}.
        // Each explicit tag wraps one element, so its length is that element's full size, and
        // encodedSize is applied again for the tag's own size. For example, contentLength 40 gives
        // a 42-byte SEQUENCE and a 44-byte [3] element.
        int contentLength = content.length + signatureShim.length;
        int signLength = encodedSize(SHA1_ALGORITHM_ID.length)
                + encodedSize(SHA1_WITH_RSA_ALGORITHM_ID.length)
                + encodedSize(encodedSize(contentLength))
                + encodedSize(encodedSize(signature.length));
        int sequenceLength = NETSCAPE_ALGORITHM_OID.length + encodedSize(signLength);
        this.writeHeader(0x30, encodedSize(sequenceLength));
        this.writeHeader(0x30, sequenceLength);
        this.write(NETSCAPE_ALGORITHM_OID);
        this.writeHeader(0x30, signLength);
        this.writeHeader((byte) 0xA1, SHA1_ALGORITHM_ID.length);
        this.write(SHA1_ALGORITHM_ID);
        this.writeHeader((byte) 0xA2, SHA1_WITH_RSA_ALGORITHM_ID.length);
        this.write(SHA1_WITH_RSA_ALGORITHM_ID);
        this.writeHeader((byte) 0xA3, encodedSize(contentLength));
        this.writeHeader(0x30, contentLength);
        this.write(content);
        this.write(signatureShim);
        this.writeHeader((byte) 0xA4, encodedSize(signature.length));
        this.writeHeader(0x04, signature.length);
        this.write(signature);
        return toByteArray();
    }

    /**
     * 编码PKCS#7 EnvelopedData结构：版本、接收者信息与加密内容
     */
    public byte[] encodeSignerInfo(byte[] version, byte[] timestamp, byte[] algId, byte[] extra) throws IOException {
        // Layout: SEQUENCE{PKCS7_ENVELOPED_DATA_OID, [0]{SEQUENCE{INTEGER_ONE,
        // SET{SEQUENCE{INTEGER_ZERO, version, oidBytes, OCTET STRING timestamp}},
        // SEQUENCE{headerPrefix, nullBytes, extra, 0x80 algId}}}}. version and extra are copied
        // raw. tbsLength counts PKCS7_DATA_OID.length while headerPrefix is what gets written; the
        // two agree only because headerPrefix is initialized to that constant.
        int tbsLength = PKCS7_DATA_OID.length + nullBytes.length + extra.length + encodedSize(algId.length);
        int seqLength = INTEGER_ZERO.length + version.length + oidBytes.length + encodedSize(timestamp.length);
        int seqSize = encodedSize(seqLength);
        int sequenceLength = INTEGER_ONE.length + encodedSize(seqSize) + encodedSize(tbsLength);
        int wrapLength = encodedSize(sequenceLength);
        this.writeHeader(0x30, PKCS7_ENVELOPED_DATA_OID.length + encodedSize(wrapLength));
        this.write(PKCS7_ENVELOPED_DATA_OID);
        this.writeHeader((byte) 0xA0, wrapLength);
        this.writeHeader(0x30, sequenceLength);
        this.write(INTEGER_ONE);
        // The SET holds a single SEQUENCE, so its length is seqSize, that SEQUENCE with its
        // header.
        this.writeHeader(0x31, seqSize);
        this.writeHeader(0x30, seqLength);
        this.write(INTEGER_ZERO);
        this.write(version);
        this.write(oidBytes);
        this.writeHeader(0x04, timestamp.length);
        this.write(timestamp);
        this.writeHeader(0x30, tbsLength);
        this.write(headerPrefix);
        this.write(nullBytes);
        this.write(extra);
        this.writeHeader((byte) 0x80, algId.length);
        this.write(algId);
        return toByteArray();
    }

    /**
     * 编码包含接收者信息、加密内容、[0]字段与签名者信息的PKCS#7结构
     */
    public byte[] encodeFullRecord(byte[] version, byte[] timestamp, byte[] algId, byte[] extra, byte[] extra2,
                                   byte[] signature, byte[] revocation) throws IOException {
        // Writes the encodeSignerInfo layout under PKCS7_DIGESTED_DATA_OID, with three additions.
        // CONTENT_TYPE_PREFIX goes before the second SEQUENCE, followed by [0] extra2 and
        // SET{SEQUENCE{INTEGER_ONE, signature, versionBytes, zeroPad, OCTET STRING revocation}}.
        // tail2Size, the last SEQUENCE with its header, is the SET's length.
        int tail2Length = INTEGER_ONE.length + signature.length + versionBytes.length + zeroPad.length + encodedSize(revocation.length);
        int tail2Size = encodedSize(tail2Length);
        int tbsLength = PKCS7_DATA_OID.length + nullBytes.length + extra.length + encodedSize(algId.length);
        int seqLength = INTEGER_ZERO.length + version.length + oidBytes.length + encodedSize(timestamp.length);
        int seqSize = encodedSize(seqLength);
        // sequenceLength counts each child of that SEQUENCE at full encoded size: INTEGER_ONE, the
        // first SET, CONTENT_TYPE_PREFIX, the second SEQUENCE, the [0] element and the second SET.
        int sequenceLength = INTEGER_ONE.length + encodedSize(seqSize) + CONTENT_TYPE_PREFIX.length
                + encodedSize(tbsLength) + encodedSize(extra2.length) + encodedSize(tail2Size);
        int wrapLength = encodedSize(sequenceLength);
        this.writeHeader(0x30, PKCS7_DIGESTED_DATA_OID.length + encodedSize(wrapLength));
        this.write(PKCS7_DIGESTED_DATA_OID);
        this.writeHeader((byte) 0xA0, wrapLength);
        this.writeHeader(0x30, sequenceLength);
        this.write(INTEGER_ONE);
        this.writeHeader(0x31, seqSize);
        this.writeHeader(0x30, seqLength);
        this.write(INTEGER_ZERO);
        this.write(version);
        this.write(oidBytes);
        this.writeHeader(0x04, timestamp.length);
        this.write(timestamp);
        this.write(CONTENT_TYPE_PREFIX);
        this.writeHeader(0x30, tbsLength);
        this.write(headerPrefix);
        this.write(nullBytes);
        this.write(extra);
        this.writeHeader((byte) 0x80, algId.length);
        this.write(algId);
        this.writeHeader((byte) 0xA0, extra2.length);
        this.write(extra2);
        this.writeHeader(0x31, tail2Size);
        this.writeHeader(0x30, tail2Length);
        this.write(INTEGER_ONE);
        this.write(signature);
        this.write(versionBytes);
        this.write(zeroPad);
        this.writeHeader(0x04, revocation.length);
        this.write(revocation);
        return toByteArray();
    }

    /**
     * 编码双字段SEQUENCE：PrintableString与OCTET STRING
     */
    public byte[] encodeTwoParts(byte[] field1, byte[] field2) throws IOException {
        // field1 is written as PrintableString (0x13) content as given, and field2 as an OCTET
        // STRING. For example, 5 and 20 bytes give an outer length of 7 + 22 = 29 with short-form
        // lengths.
        this.writeHeader(0x30, encodedSize(field1.length) + encodedSize(field2.length));
        this.writeHeader(0x13, field1.length);
        this.write(field1);
        this.writeHeader(0x04, field2.length);
        this.write(field2);
        return toByteArray();
    }

    /**
     * 编码[0]标签包装的嵌套SEQUENCE：版本0、[6]算法ID与位串，以及首字节改为[1]标签的字段
     */
    public byte[] encodeAlgorithmSequence(byte[] inner, byte[] algId, byte[] signature) throws IOException {
        // Layout: [0]{SEQUENCE{SEQUENCE{SEQUENCE{INTEGER_ZERO,
        // SEQUENCE{[6]{SHA1_WITH_RSA_ALGORITHM_ID, BIT STRING inner}}}, algId, signature}}}. Each
        // Size value is its Length element with header, and it becomes the length of the header
        // around it. For example, a 9-byte inner gives an 11-byte BIT STRING.
        int algIdLength = SHA1_WITH_RSA_ALGORITHM_ID.length + encodedSize(inner.length);
        int algIdSize = encodedSize(algIdLength);
        int tbsLength = INTEGER_ZERO.length + encodedSize(algIdSize);
        int seqLength = encodedSize(tbsLength) + algId.length + signature.length;
        int seqSize = encodedSize(seqLength);
        this.writeHeader((byte) 0xA0, encodedSize(seqSize));
        this.writeHeader(0x30, seqSize);
        this.writeHeader(0x30, seqLength);
        this.writeHeader(0x30, tbsLength);
        this.write(INTEGER_ZERO);
        this.writeHeader(0x30, algIdSize);
        this.writeHeader((byte) 0xA6, algIdLength);
        this.write(SHA1_WITH_RSA_ALGORITHM_ID);
        this.writeHeader(0x03, inner.length);
        this.write(inner);
        // The caller's algId array has its first byte replaced with 0xA1 before it is copied. Its
        // length is unchanged, so seqLength still holds; signature follows raw.
        algId[0] = (byte) 0xA1;
        this.write(algId);
        this.write(signature);
        return toByteArray();
    }

    /**
     * 编码SEQUENCE：版本、[1]字段、固定字段、[0]时间字段与[2]OCTET STRING字段
     */
    public byte[] encodeSignature(byte[] signature, byte[] id, byte[] attr, byte[] extra) throws IOException {
        // sigLen, attrLen and extraLen are the full sizes of the GeneralizedTime (0x18) id and the
        // two OCTET STRINGs. Each is then wrapped in a context tag, so bodyLength applies
        // encodedSize to them again.
        int sigLen = encodedSize(id.length);
        int attrLen = encodedSize(attr.length);
        int extraLen = encodedSize(extra.length);
        int bodyLength = INTEGER_ONE.length + encodedSize(signature.length) + FIXED_FIELD_BYTES.length + encodedSize(sigLen) + encodedSize(attrLen) + encodedSize(extraLen);
        this.writeHeader(0x30, bodyLength);
        this.write(INTEGER_ZERO);
        this.writeHeader((byte) 0x81, signature.length);
        this.write(signature);
        this.write(FIXED_FIELD_BYTES);
        this.writeHeader((byte) 0xA0, sigLen);
        this.writeHeader(0x18, id.length);
        this.write(id);
        this.writeHeader((byte) 0xA2, attrLen);
        this.writeHeader(0x04, attr.length);
        this.write(attr);
        this.writeHeader((byte) 0xA2, extraLen);
        this.writeHeader(0x04, extra.length);
        this.write(extra);
        return toByteArray();
    }

    /**
     * 编码SEQUENCE：SHA1算法ID与OCTET STRING组成的摘要信息，以及位串
     */
    public byte[] encodeBlob(byte[] blob, byte[] bits) throws IOException {
        // Writes SEQUENCE{SEQUENCE{SHA1_ALGORITHM_ID, OCTET STRING blob}, BIT STRING bits}, and
        // bits must begin with its unused-bits byte. A 20-byte blob gives a 22-byte OCTET STRING,
        // so innerLength is the SHA1 ID length plus 22.
        int innerLength = SHA1_ALGORITHM_ID.length + encodedSize(blob.length);
        int innerSize = encodedSize(innerLength);
        int outerLength = innerSize + encodedSize(bits.length);
        this.writeHeader(0x30, outerLength);
        this.writeHeader(0x30, innerLength);
        this.write(SHA1_ALGORITHM_ID);
        this.writeHeader(0x04, blob.length);
        this.write(blob);
        this.writeHeader(0x03, bits.length);
        this.write(bits);
        return toByteArray();
    }

    /**
     * 编码SEQUENCE：版本、[1]字段、固定字段、[2]OCTET STRING字段与尾部字节
     */
    public byte[] encodeTail(byte[] version, byte[] content) throws IOException {
        int octetSize = encodedSize(content.length);
        int bodyLength = INTEGER_ONE.length + encodedSize(version.length) + FIXED_FIELD_BYTES.length + encodedSize(octetSize);
        int totalLength = encodedSize(bodyLength);
        // The outer SEQUENCE holds the inner one with its header plus TAIL_SUFFIX, which is
        // written raw after it; hence totalLength + TAIL_SUFFIX.length.
        this.writeHeader(0x30, totalLength + TAIL_SUFFIX.length);
        this.writeHeader(0x30, bodyLength);
        this.write(INTEGER_ZERO);
        this.writeHeader((byte) 0x81, version.length);
        this.write(version);
        this.write(FIXED_FIELD_BYTES);
        this.writeHeader((byte) 0xA2, octetSize);
        this.writeHeader(0x04, content.length);
        this.write(content);
        this.write(TAIL_SUFFIX);
        return toByteArray();
    }
}
