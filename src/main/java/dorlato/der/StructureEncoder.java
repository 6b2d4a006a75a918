/*
 * Static helpers, each encoding one small DER structure into a fresh DerOutputStream. The
 * structures are SHA1_WITH_RSA_NULL_ID with a digest, an algorithm block for the literal type
 * "1.2.410.200004.1.15", an RSA block with an optional [0] element, INTEGER_ZERO followed by eight
 * INTEGERs, and an INTEGER pair. Each sums its parts' full encoded sizes into the SEQUENCE length,
 * then writes the header and parts in the same order. Every failure is printed to stderr after a
 * const_.S1 text and rethrown as a RuntimeException with only the message.
 */
package dorlato.der;

import dorlato.util.ByteArrays;
import dorlato.util.IntBytes;

import com.stealien.const_;

/**
 * DER/ASN.1结构编码工具类：提供摘要信息、私钥信息与INTEGER序列等结构的编码方法。
 * 继承自DerOutputStream。
 */
public class StructureEncoder extends DerOutputStream {

    public StructureEncoder() {
        super();
    }

    public StructureEncoder(int size) {
        super(size);
    }

    /**
     * 编码哈希算法信息：构建SEQUENCE，内含算法ID(SHA1_WITH_RSA_NULL_ID)和摘要值
     */
    public static byte[] encodeHashAlgorithm(String type, byte[] hash) {
        try {
            // The check sits inside try, so an unsupported type is caught below and reaches
            // callers as a RuntimeException with the same message, not as an
            // IllegalArgumentException. A null type throws NullPointerException, which is wrapped
            // the same way.
            if (!type.equalsIgnoreCase("SHA1") && !type.equalsIgnoreCase("SHA-1")) {
                throw new IllegalArgumentException("unsupported algorithm: " + type);
            }
            // Result: SEQUENCE{SHA1_WITH_RSA_NULL_ID, OCTET STRING hash}. A 20-byte hash gives a
            // 22-byte OCTET STRING, so the SEQUENCE length is the ID length plus 22.
            byte[] algNullBytes = SHA1_WITH_RSA_NULL_ID;
            DerOutputStream out = new DerOutputStream();
            out.writeHeader(0x30, algNullBytes.length + encodedSize(hash.length));
            out.write(algNullBytes);
            out.writeHeader(0x04, hash.length);
            out.write(hash);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2783) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 编码OID为1.2.410.200004.1.15的算法信息：构建SEQUENCE，内含算法OID、
     * 参数SEQUENCE（8字节OCTET STRING与2字节INTEGER）和OCTET STRING
     */
    public static byte[] encodeSm2Algorithm(String type, byte[] publicKey, int reserved, byte[] signature) {
        try {
            if (!type.equalsIgnoreCase("1.2.410.200004.1.15")) {
                throw new IllegalArgumentException("unsupported algorithm: " + type);
            }
            byte[] oidBytes = SEED_HASH_ID;
            // The first two bytes of IntBytes.toBytes(reserved) are replaced by 2 and 2, an
            // INTEGER tag and a length of 2 for the bytes after them. Only the bytes after index 1
            // are kept from reserved.
            byte[] extraBytes = IntBytes.toBytes(reserved);
            extraBytes[0] = 2;
            extraBytes[1] = 2;
            byte[] concatenated = ByteArrays.concat(publicKey, extraBytes);
            // {4, 8} is an OCTET STRING tag with a fixed length of 8 ahead of publicKey, so
            // publicKey must be exactly 8 bytes for that length to match. prefixed becomes the
            // body of the inner SEQUENCE.
            byte[] prefixed = ByteArrays.concat(new byte[]{4, 8}, concatenated);
            int outerLen = oidBytes.length + encodedSize(prefixed.length) + encodedSize(signature.length);
            DerOutputStream out = new DerOutputStream();
            out.writeHeader(0x30, outerLen);
            out.write(oidBytes);
            out.writeHeader(0x30, prefixed.length);
            out.write(prefixed);
            out.writeHeader(0x04, signature.length);
            out.write(signature);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2784) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 编码RSA算法信息：构建SEQUENCE，内含INTEGER前缀、算法ID(SHA1_WITH_RSA_ALGORITHM_ID)、OCTET STRING，可选[0]字段
     */
    public static byte[] encodeRsaAlgorithm(String type, byte[] param, byte[] signature) {
        try {
            if (!type.equalsIgnoreCase("RSA")) {
                throw new IllegalArgumentException("unsupported algorithm: " + type);
            }
            byte[] oidBytes = SHA1_WITH_RSA_ALGORITHM_ID;
            int outerLen = INTEGER_ZERO.length + oidBytes.length + encodedSize(signature.length);
            // param is optional. When it is null, neither its size nor the [0] element is
            // included, so the sum and the writes stay in step.
            if (param != null) {
                outerLen += encodedSize(param.length);
            }
            DerOutputStream out = new DerOutputStream();
            out.writeHeader(0x30, outerLen);
            out.write(INTEGER_ZERO);
            out.write(oidBytes);
            out.writeHeader(0x04, signature.length);
            out.write(signature);
            if (param != null) {
                out.writeHeader((byte) 0xA0, param.length);
                out.write(param);
            }
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2785) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 编码SEQUENCE：INTEGER前缀后接8个INTEGER
     */
    public static byte[] encodeIntegerSequence(byte[] modulus, byte[] publicExponent, byte[] privateExponent, byte[] prime1,
                                                byte[] prime2, byte[] exponent1, byte[] exponent2, byte[] coefficient) {
        try {
            DerOutputStream out = new DerOutputStream();
            // Each array becomes INTEGER content unchanged, so it must already be minimal
            // two's-complement. For example, it needs a leading 0x00 when the top bit is set, or
            // DER readers take the value as negative.
            out.writeHeader(0x30, INTEGER_ZERO.length + encodedSize(modulus.length) + encodedSize(publicExponent.length)
                    + encodedSize(privateExponent.length) + encodedSize(prime1.length) + encodedSize(prime2.length)
                    + encodedSize(exponent1.length) + encodedSize(exponent2.length) + encodedSize(coefficient.length));
            out.write(INTEGER_ZERO);
            out.writeHeader(0x02, modulus.length); out.write(modulus);
            out.writeHeader(0x02, publicExponent.length); out.write(publicExponent);
            out.writeHeader(0x02, privateExponent.length); out.write(privateExponent);
            out.writeHeader(0x02, prime1.length); out.write(prime1);
            out.writeHeader(0x02, prime2.length); out.write(prime2);
            out.writeHeader(0x02, exponent1.length); out.write(exponent1);
            out.writeHeader(0x02, exponent2.length); out.write(exponent2);
            out.writeHeader(0x02, coefficient.length); out.write(coefficient);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2786) + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 编码两个INTEGER组成的SEQUENCE
     */
    public static byte[] encodeIntegerPair(byte[] r, byte[] s) {
        try {
            DerOutputStream out = new DerOutputStream();
            // r and s follow the same rule: each is written as INTEGER content exactly as given.
            // With two 32-byte values needing no padding, the SEQUENCE length is 34 + 34 = 68.
            out.writeHeader(0x30, encodedSize(r.length) + encodedSize(s.length));
            out.writeHeader(0x02, r.length); out.write(r);
            out.writeHeader(0x02, s.length); out.write(s);
            return out.toByteArray();
        } catch (Exception e) {
            System.err.println(const_.S1(2787) + e);
            throw new RuntimeException(e.getMessage());
        }
    }
}
