/*
 * Splits a DER-encoded response into its top-level elements with a DerInputStream. Each static
 * method calls readLength once, discarding the result, then calls readBytes in order, keeping or
 * skipping elements by position. Failures are rethrown as IllegalArgumentException carrying the
 * original exception's toString text, apart from the optional fourth element in
 * parseCertAndDigest.
 */
package dorlato.der;

/**
 * ASN.1/DER结构解析器。
 * 继承自DerInputStream，提供从DER编码结构中读取元素的静态方法。
 */
public class ResponseParser extends DerInputStream {

    public ResponseParser(byte[] data) {
        super(data);
    }

    /**
     * 读取第三个元素，以及可选的第四个元素末尾20字节
     */
    public static Object[] parseCertAndDigest(byte[] response) {
        byte[] digest = null;
        DerInputStream stream = new DerInputStream(response);
        try {
            stream.readLength();
            stream.readBytes();
            stream.readBytes();
            // Only the third element is kept; the first two are read just to move the stream
            // forward.
            byte[] cert = stream.readBytes();
            try {
                byte[] fourthElement = stream.readBytes();
                // digest is allocated before the copy. A fourth element shorter than 20 bytes
                // therefore returns 20 zero bytes, not null; null comes back only when reading the
                // element itself fails.
                digest = new byte[20];
                System.arraycopy(fourthElement, fourthElement.length - 20, digest, 0, 20);
            } catch (Exception e) {
                // 第四个元素可选，读取失败时摘要保持为null
            }
            return new Object[]{cert, digest};
        } catch (Exception e) {
            throw new IllegalArgumentException("" + e);
        }
    }

    /**
     * 从DER编码结构中解析两个元素
     */
    public static Object[] parseTwoElements(byte[] response) {
        try {
            DerInputStream stream = new DerInputStream(response);
            stream.readLength();
            byte[] first = stream.readBytes();
            byte[] second = stream.readBytes();
            return new Object[]{first, second};
        } catch (Exception e) {
            throw new IllegalArgumentException("" + e);
        }
    }

    /**
     * 跳过第一个元素后，从DER编码结构中解析八个元素
     */
    public static Object[] parseEightElements(byte[] response) {
        try {
            DerInputStream stream = new DerInputStream(response);
            stream.readLength();
            // The skipped element and the eight kept ones follow the order encodeIntegerSequence
            // writes: INTEGER_ZERO, then eight INTEGERs.
            stream.readBytes();
            byte[] modulus = stream.readBytes();
            byte[] publicExponent = stream.readBytes();
            byte[] privateExponent = stream.readBytes();
            byte[] prime1 = stream.readBytes();
            byte[] prime2 = stream.readBytes();
            byte[] exponent1 = stream.readBytes();
            byte[] exponent2 = stream.readBytes();
            byte[] coefficient = stream.readBytes();
            return new Object[]{modulus, publicExponent, privateExponent, prime1, prime2, exponent1, exponent2, coefficient};
        } catch (Exception e) {
            throw new IllegalArgumentException("" + e);
        }
    }

    /**
     * 解析算法参数：第一个元素中首个0x30之前的字节、其后8字节、末尾2字节（放入4字节数组），
     * 以及第二个元素和算法OID
     */
    public static Object[] parseCertificateInfo(byte[] response) {
        try {
            DerInputStream stream = new DerInputStream(response);
            stream.readLength();
            byte[] algorithm = stream.readBytes();
            byte[] encryptedData = stream.readBytes();

            int i;
            // This finds the first 0x30 byte in algorithm. If there is none, i equals algorithm.length, and the
            // copy after it fails and is reported as IllegalArgumentException.
            for (i = 0; i < algorithm.length; i++) {
                if (algorithm[i] == 0x30) break;
            }

            byte[] oidBytes = new byte[i];
            byte[] salt = new byte[8];
            byte[] iterationCount = new byte[4];
            System.arraycopy(algorithm, 0, oidBytes, 0, i);
            // Salt starts four bytes past the 0x30, so the 0x30 and the three bytes after it are
            // skipped.
            System.arraycopy(algorithm, i + 4, salt, 0, 8);
            // (algorithm.length + i) - i - 2 reduces to algorithm.length - 2, and the last two
            // bytes go to positions 2 and 3, leaving the first two zero. For example, 26 bytes
            // with the first 0x30 at index 12 give oidBytes 0–11, salt 16–23 and count bytes
            // 24–25.
            System.arraycopy(algorithm, (algorithm.length + i) - i - 2, iterationCount, 2, 2);

            // The last entry is the same literal OID string, whatever oidBytes holds.
            return new Object[]{oidBytes, salt, iterationCount, encryptedData, "1.2.410.200004.1.15"};
        } catch (Exception e) {
            throw new IllegalArgumentException("" + e);
        }
    }
}
