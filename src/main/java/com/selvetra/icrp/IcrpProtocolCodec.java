/*
 * Builds and parses the byte packets of a seed-keyed protocol. A 12-digit seed goes through a
 * native routine that fills a 20-byte digest, a 16-byte key and a 16-byte IV. The packet builders
 * pad the body to 16-byte blocks and encrypt it with KSSeed in CBC mode. Outgoing packets begin
 * with a two-byte prefix and a two-byte big-endian length, and inner fields carry one- or two-byte
 * length prefixes. Each reader recomputes its offsets by walking earlier prefixes from the start
 * of the array, since no cursor is shared. The static hashFlag picks the native routine for
 * generateKeys, while deriveKeys takes that choice from its aesFlag argument.
 */
package com.selvetra.icrp;

import com.selvetra.ks.KSException;
import com.selvetra.ks.KSHex;
import com.selvetra.ks.KSNative;
import com.selvetra.ks.KSSeed;
import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;

public class IcrpProtocolCodec {

    /**
     * Makes a fresh 12-digit seed and the key material derived from it, returning the hex digest,
     * the seed string, the AES key and the IV under four S3 keys. The native call fills the three
     * preallocated arrays in place.
     */
    protected Hashtable<String, Object> generateKeys() {
        byte[] sha1 = new byte[20];
        byte[] iv = new byte[16];
        byte[] aes_key = new byte[16];
        Hashtable<String, Object> result = new Hashtable<>();
        SecureRandom random = null;
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Each random byte is reduced to an ASCII digit: for example 0xC7 is 199, 199 % 10 = 9,
        // and 9 + 48 = 57, which is '9'. The seed therefore always consists of twelve characters
        // from '0' to '9'.
        byte[] seedBytes = random.generateSeed(12);
        for (int i = 0; i < 12; i++) {
            seedBytes[i] = (byte) ((seedBytes[i] & 0xFF) % 10 + 48);
        }
        String seedKey = new String(seedBytes, 0, 12);
        // The shared static hashFlag selects the native routine, so changing it affects every
        // later call in the process.
        if (!hashFlag) {
            KSNative.getInstance().icrpcore(sha1, aes_key, iv, seedBytes, seedBytes.length);
        } else if (hashFlag) {
            KSNative.getInstance().icrpcore2(sha1, aes_key, iv, seedBytes, seedBytes.length);
        }
        // The 20-byte digest becomes 40 lowercase hex characters, which are stored as their bytes
        // rather than as a String.
        byte[] sha1_hex = KSHex.encodeLower(sha1).getBytes();
        result.put(const_.S3(8808), sha1_hex);
        result.put(const_.S3(8809), seedKey);
        result.put(const_.S3(8810), aes_key);
        result.put(const_.S3(8811), iv);
        return result;
    }

    /**
     * Recomputes the same kind of material from an existing seed, so both sides can derive
     * matching keys from a 12-character seed. Any other length throws before any work is done.
     */
    protected Hashtable<String, Object> deriveKeys(String seedKey, int aesFlag) throws KSICRProtocolException {
        if (seedKey.length() != 12) throw new KSICRProtocolException(const_.S3(8816));
        byte[] sha1 = new byte[20];
        byte[] iv = new byte[16];
        byte[] aes_key = new byte[16];
        Hashtable<String, Object> result = new Hashtable<>();
        byte[] seedBytes = seedKey.getBytes();
        String seedStr = new String(seedBytes, 0, 12);
        // Flags 0 and 1 map to the first routine and 2 and 3 to the second. Any other value calls
        // neither, so the digest, key and IV stay all-zero.
        if (aesFlag == 0 || aesFlag == 1) {
            KSNative.getInstance().icrpcore(sha1, aes_key, iv, seedBytes, seedBytes.length);
        } else if (aesFlag == 2 || aesFlag == 3) {
            KSNative.getInstance().icrpcore2(sha1, aes_key, iv, seedBytes, seedBytes.length);
        }
        byte[] sha1_hex = KSHex.encodeLower(sha1).getBytes();
        result.put(const_.S3(8812), sha1_hex);
        result.put(const_.S3(8813), seedStr);
        result.put(const_.S3(8814), aes_key);
        result.put(const_.S3(8815), iv);
        return result;
    }

    /**
     * Encrypts encodedKey with material derived using flag 0. It then lays out the two prefix
     * bytes, a two-byte length, the IV, a two-byte ciphertext length and the ciphertext.
     */
    protected byte[] buildSignedPacket(String prefix, String seedKey, byte[] encodedKey) throws KSICRProtocolException, KSException {
        Hashtable<String, Object> keyMaterial = new Hashtable<>();
        keyMaterial = deriveKeys(seedKey, 0);
        byte[] iv = (byte[]) keyMaterial.get(const_.S3(8817));
        byte[] aesKey = (byte[]) keyMaterial.get(const_.S3(8818));
        byte[] seedBytes = (byte[]) keyMaterial.get(const_.S3(8819));
        byte[] encData = encryptAndPad(encodedKey, seedBytes, aesKey);
        byte[] packet = new byte[46 + encData.length];
        byte[] prefixBytes = prefix.getBytes();
        int i = 0;
        // The array starts zeroed, so adding each prefix byte simply copies it. The prefix must
        // encode to at least two bytes.
        while (i < 2) {
            packet[i] = (byte) (packet[i] + prefixBytes[i]);
            i++;
        }

        // The header length counts the two ciphertext-length bytes, the IV and the ciphertext.
        // With a 16-byte IV and 32 bytes of ciphertext it is 50, which is written as 0x00 then
        // 0x32.
        packet[2] = (byte) (((2 + iv.length + encData.length) >>> 8) & 0x00FF);
        packet[3] = (byte) ((2 + iv.length + encData.length) & 0x00FF);
        System.arraycopy(iv, 0, packet, 4, iv.length);
        packet[4 + iv.length] = (byte) (((encData.length) >>> 8) & 0x00FF);
        packet[4 + iv.length + 1] = (byte) ((encData.length) & 0x00FF);
        System.arraycopy(encData, 0, packet, 4 + iv.length + 1 + 1, encData.length);
        return packet;
    }

    /**
     * Encrypts bodyData and places it after the IV, a one-byte key length, the key, a one-byte
     * aesFlag, a one-byte signature length and the signature. Only the low byte of each one-byte
     * field is written, so values above 255 wrap.
     */
    protected byte[] buildEncryptedPacket(String prefix, String seedKey, byte[] encodedKey, int aesFlag, byte[] signatureBlock, byte[] bodyData) throws KSICRProtocolException, KSException {
        Hashtable<String, Object> keyMaterial = new Hashtable<>();
        keyMaterial = deriveKeys(seedKey, aesFlag);
        byte[] iv = (byte[]) keyMaterial.get(const_.S3(8820));
        byte[] aesKey = (byte[]) keyMaterial.get(const_.S3(8821));
        byte[] seedBytes = (byte[]) keyMaterial.get(const_.S3(8822));
        byte[] encData = encryptAndPad(bodyData, seedBytes, aesKey);
        byte[] packet = new byte[45 + encodedKey.length + 1 + 1 + signatureBlock.length + 2 + encData.length];
        byte[] prefixBytes = prefix.getBytes();
        int i = 0;
        while (i < 2) {
            packet[i] = (byte) (packet[i] + prefixBytes[i]);
            i++;
        }
        // The big-endian length covers every field after the four header bytes.
        packet[2] = (byte) (((iv.length + 1 + encodedKey.length + 1 + 1 + signatureBlock.length + 2 + encData.length) >>> 8) & 0x00FF);
        packet[3] = (byte) ((iv.length + 1 + encodedKey.length + 1 + 1 + signatureBlock.length + 2 + encData.length) & 0x00FF);
        System.arraycopy(iv, 0, packet, 4, iv.length);
        packet[44] = (byte) ((encodedKey.length) & 0x00FF);
        System.arraycopy(encodedKey, 0, packet, 4 + iv.length + 1, encodedKey.length);
        packet[4 + iv.length + 1 + encodedKey.length] = (byte) ((aesFlag) & 0x00FF);
        packet[4 + iv.length + 1 + encodedKey.length + 1] = (byte) ((signatureBlock.length) & 0x00FF);
        System.arraycopy(signatureBlock, 0, packet, 4 + iv.length + 1 + encodedKey.length + 1 + 1, signatureBlock.length);
        packet[4 + iv.length + 1 + encodedKey.length + 1 + 1 + signatureBlock.length] = (byte) (((encData.length) >>> 8) & 0x00FF);
        packet[4 + iv.length + 1 + encodedKey.length + 1 + 1 + signatureBlock.length + 1] = (byte) ((encData.length) & 0x00FF);
        System.arraycopy(encData, 0, packet, 4 + iv.length + 1 + encodedKey.length + 1 + 1 + signatureBlock.length + 2, encData.length);
        return packet;
    }

    /**
     * Writes the prefix, a two-byte length, the signature from offset 4, a one-byte body length at
     * 44 and the body from 45. A null signature block throws instead of producing a packet.
     */
    protected byte[] buildPlainPacket(String prefix, byte[] signatureBlock, byte[] bodyData) throws KSICRProtocolException {
        byte[] packet = null;
        if (signatureBlock != null) {
            packet = new byte[45 + bodyData.length];
            byte[] prefixBytes = prefix.getBytes();
            int i = 0;
            while (i < 2) {
                packet[i] = (byte) (packet[i] + prefixBytes[i]);
                i++;
            }
            // For example, a 40-byte signature and a 10-byte body give 40 + 1 + 10 = 51, which is
            // written as 0x00 then 0x33.
            packet[2] = (byte) (((signatureBlock.length + 1 + bodyData.length) >>> 8) & 0x00FF);
            packet[3] = (byte) ((signatureBlock.length + 1 + bodyData.length) & 0x00FF);
            System.arraycopy(signatureBlock, 0, packet, 4, signatureBlock.length);
            packet[44] = (byte) ((bodyData.length) & 0x00FF);
            System.arraycopy(bodyData, 0, packet, 45, bodyData.length);
        } else {
            throw new KSICRProtocolException(const_.S3(8823));
        }
        return packet;
    }

    protected byte[] getEncodedKey(Hashtable<String, Object> keymap) {
        return (byte[]) keymap.get(const_.S3(8824));
    }

    /**
     * Reads a two-byte big-endian length and returns that many following bytes. For example, 0x01
     * 0x05 gives 1*256 + 5 = 261. The masks keep bytes of 128 or more from turning negative.
     */
    protected byte[] unwrapShortBlock(byte[] packet) {
        int length = ((packet[0] & 0xff) * 256 + (packet[1] & 0xff));
        byte[] result = new byte[length];
        System.arraycopy(packet, 2, result, 0, length);
        return result;
    }

    /**
     * Writes each array behind its own two-byte big-endian length, the form that unwrapShortBlock
     * and getSecondBlock read back. Only the low 16 bits of each length are kept.
     */
    protected byte[] packTwoBlocks(byte[] prefix, byte[] suffix) {
        byte[] packed = new byte[2 + prefix.length + 2 + suffix.length];
        packed[0] = (byte) ((prefix.length >>> 8) & 0x00FF);
        packed[1] = (byte) ((prefix.length & 0x00FF));
        System.arraycopy(prefix, 0, packed, 2, prefix.length);
        packed[2 + prefix.length] = (byte) ((suffix.length >>> 8) & 0x00FF);
        packed[2 + prefix.length + 1] = (byte) ((suffix.length & 0x00FF));
        System.arraycopy(suffix, 0, packed, 2 + prefix.length + 2, suffix.length);
        return packed;
    }


    /**
     * Reverses encryptAndPad: it decrypts with seedBytes as the IV argument, then drops as many
     * trailing bytes as the last byte states.
     */
    protected byte[] decryptAndUnpad(byte[] encData, byte[] seedBytes, byte[] aesKey) throws KSICRProtocolException, KSException {

        if (encData == null) {
            throw new KSICRProtocolException(const_.S3(8828));
        }

        if (seedBytes == null) {
            throw new KSICRProtocolException(const_.S3(8827));
        }

        if (aesKey == null) {
            throw new KSICRProtocolException(const_.S3(8826));
        }

        byte[] decryptedData = new KSSeed().CBCDecrypt(encData, seedBytes, aesKey);
        // the last byte holds the padding length
        int padLength = decryptedData[decryptedData.length - 1];
        if (padLength > 16) {
            System.out.println(const_.S3(8825));
        }
        byte[] unpaddedData = new byte[decryptedData.length - padLength];
        System.arraycopy(decryptedData, 0, unpaddedData, 0, decryptedData.length - padLength);
        return unpaddedData;
    }

    /**
     * Same layout as packTwoBlocks extended to four blocks, each preceded by a two-byte big-endian
     * length. getSecondBlock, getThirdBlock and getFourthBlock walk these prefixes in order.
     */
    protected byte[] packFourBlocks(byte[] b1, byte[] b2, byte[] b3, byte[] b4) {
        byte[] packed = new byte[2 + b1.length + 2 + b2.length + 2 + b3.length + 2 + b4.length];
        packed[0] = (byte) ((b1.length >>> 8) & 0x00FF);
        packed[1] = (byte) ((b1.length & 0x00FF));
        System.arraycopy(b1, 0, packed, 2, b1.length);
        packed[2 + b1.length] = (byte) ((b2.length >>> 8) & 0x00FF);
        packed[2 + b1.length + 1] = (byte) ((b2.length & 0x00FF));
        System.arraycopy(b2, 0, packed, 2 + b1.length + 2, b2.length);
        packed[2 + b1.length + 2 + b2.length] = (byte) ((b3.length >>> 8) & 0x00FF);
        packed[2 + b1.length + 2 + b2.length + 1] = (byte) ((b3.length & 0x00FF));
        System.arraycopy(b3, 0, packed, 2 + b1.length + 2 + b2.length + 2, b3.length);
        packed[2 + b1.length + 2 + b2.length + 2 + b3.length] = (byte) ((b4.length >>> 8) & 0x00FF);
        packed[2 + b1.length + 2 + b2.length + 2 + b3.length + 1] = (byte) ((b4.length & 0x00FF));
        System.arraycopy(b4, 0, packed, 2 + b1.length + 2 + b2.length + 2 + b3.length + 2, b4.length);
        return packed;
    }

    /**
     * The length is a single byte read without masking, so only lengths 0 to 127 yield a
     * non-negative array size.
     */
    protected byte[] readByteLengthBlock(byte[] packet) {
        int length = packet[0];
        byte[] result = new byte[length];
        System.arraycopy(packet, 1, result, 0, length);
        return result;
    }


    /**
     * Rejects null inputs, then pads and encrypts with KSSeed CBC using the given IV and key.
     */
    protected byte[] encryptAndPad(byte[] bodyData, byte[] iv, byte[] key) throws KSICRProtocolException, KSException {

        if (bodyData == null) {
            throw new KSICRProtocolException(const_.S3(8831));
        }

        if (iv == null) {
            throw new KSICRProtocolException(const_.S3(8830));
        }

        if (key == null) {
            throw new KSICRProtocolException(const_.S3(8829));
        }

        // pad to a 16-byte boundary, each pad byte holding the pad length
        int len = bodyData.length;
        // Padding is always added: 20 bytes get 12 bytes of value 12 to reach 32, and 16 bytes get
        // a whole extra block of sixteen 16s. This keeps the last byte readable by
        // decryptAndUnpad.
        int remainder = 16 - len % 16;
        byte[] padded = new byte[bodyData.length + remainder];
        System.arraycopy(bodyData, 0, padded, 0, len);
        for (int i = 0; i < remainder; i++) {
            padded[len + i] = (byte) remainder;
        }
        return new KSSeed().CBCEncrypt(padded, iv, key);
    }

    protected String getFirstBlockString(byte[] packet) {
        byte[] block = readByteLengthBlock(packet);
        return new String(block);
    }


    /**
     * Expects a one-byte-length block, then a two-byte-length block, then a two-byte ciphertext
     * length and the ciphertext, which is decrypted and unpadded.
     */
    protected byte[] decryptPayload(byte[] packet, byte[] seedBytes, byte[] aesKey) throws KSICRProtocolException, KSException {
        if (packet == null) {
            throw new KSICRProtocolException(const_.S3(8834));
        }

        if (seedBytes == null) {
            throw new KSICRProtocolException(const_.S3(8833));
        }

        if (aesKey == null) {
            throw new KSICRProtocolException(const_.S3(8832));
        }

        byte[] firstBlock = readByteLengthBlock(packet);
        byte[] secondBlock = getBlockAfterHeader(packet);
        // The offset skips the first block and its length byte, then the second block and its two
        // length bytes. For a 5-byte and a 10-byte block it is 6 + 10 + 2 = 18, so the ciphertext
        // length sits at 18 and 19 and the data starts at 20.
        int offset = firstBlock.length + 1;
        offset += secondBlock.length;
        offset += 2;
        int encLen = (packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff);

        byte[] encData = new byte[encLen];
        System.arraycopy(packet, offset + 2, encData, 0, encLen);
        return decryptAndUnpad(encData, seedBytes, aesKey);
    }

    /**
     * Skips the first two-byte-prefixed block and returns the next one.
     */
    protected byte[] getSecondBlock(byte[] packet) {
        byte[] encodedData = unwrapShortBlock(packet);
        int offset = 2 + encodedData.length;
        int length = (packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff);

        byte[] result = new byte[length];
        System.arraycopy(packet, offset + 2, result, 0, length);
        return result;
    }

    protected byte[] getThirdBlock(byte[] packet) {
        byte[] encodedData = unwrapShortBlock(packet);
        int offset = 2 + encodedData.length;
        // Advances past the second block's two length bytes and its data, landing on the third
        // prefix.
        offset += 2 + ((packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff));
        int length = (packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff);

        byte[] result = new byte[length];
        System.arraycopy(packet, offset + 2, result, 0, length);
        return result;
    }

    protected byte[] getFourthBlock(byte[] packet) {
        byte[] encodedData = unwrapShortBlock(packet);
        int offset = 2 + encodedData.length;
        offset += 2 + ((packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff));
        // A second advance of the same kind moves past the third block to reach the fourth prefix.
        offset += 2 + ((packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff));
        int length = (packet[offset] & 0xff) * 256 + (packet[offset + 1] & 0xff);

        byte[] result = new byte[length];
        System.arraycopy(packet, offset + 2, result, 0, length);
        return result;
    }

    /**
     * Reads the header length at bytes 2 and 3, rejects values above MAX_PROTOCOL_DATA_LENGTH, and
     * returns it minus 40. For a header of 51 this gives 11.
     */
    protected int getBodyLength(byte[] packet) throws KSICRProtocolException {
        int value = (packet[2] & 0xff) * 256 + (packet[3] & 0xff);
        if (value < 0 || value > MAX_PROTOCOL_DATA_LENGTH) {
            throw new KSICRProtocolException(const_.S3(8835));
        }

        return value - 40;
    }

    /**
     * Returns the two-byte-prefixed block that follows the leading one-byte-prefixed block, the
     * same walk that decryptPayload starts with.
     */
    protected byte[] getBlockAfterHeader(byte[] packet) {
        byte[] firstElement = readByteLengthBlock(packet);
        int offset = firstElement.length + 1;
        int length = (packet[offset] & 0xff) * 256 + (packet[firstElement.length + 2] & 0xff);

        byte[] result = new byte[length];
        System.arraycopy(packet, offset + 2, result, 0, length);
        return result;
    }


    protected String getStringField(byte[] packet) {
        byte[] field = getBlockAfterHeader(packet);
        return new String(field);
    }


    /**
     * Decodes the first two bytes of the packet with the platform default charset.
     */
    protected String getPrefixString(byte[] packet) {
        byte[] prefix = new byte[2];
        for (int i = 0; i < 2; i++) {
            prefix[i] = packet[i];
        }
        return new String(prefix);
    }

    /**
     * This field is static and mutable, so it is shared by every instance and by every call to
     * generateKeys.
     */
    public static boolean hashFlag = false;
    /**
     * getBodyLength uses this value as the upper bound for the two-byte header length.
     */
    public static final int MAX_PROTOCOL_DATA_LENGTH = 8192;
    /**
     * Each code is two letters followed by three digits. The letter pair matches the group in the
     * constant's name: NL for null inputs, NT for network, PT for protocol and CL for saving.
     */
    public static final String CODE_ERR_NULL_CERTPLUSKEY = "NL100";
    public static final String CODE_ERR_NULL_DATA = "NL101";
    public static final String CODE_ERR_NULL_CERT = "NL102";
    public static final String CODE_ERR_NULL_IV = "NL103";
    public static final String CODE_ERR_NULL_KEY = "NL104";
    public static final String CODE_ERR_NULL_RANDOMVALUE = "NL105";
    public static final String CODE_ERR_NULL_PRIKEY = "NL106";
    public static final String CODE_ERR_NULL_USERRANDOMINPUT = "NL107";
    public static final String CODE_ERR_NULL_INDEX = "NL108";
    public static final String CODE_ERR_NET_CONNECTION_FAIL = "NT110";
    public static final String CODE_ERR_NET_READ = "NT301";
    public static final String CODE_ERR_NET_WRITE = "NT302";
    public static final String CODE_ERR_PT_ENCRYPTION = "PT200";
    public static final String CODE_ERR_PT_DECRYPTION = "PT201";
    public static final String CODE_ERR_PT_INVALID_TYPE = "PT202";
    public static final String CODE_ERR_PT_LENGTH = "PT203";
    public static final String CODE_ERR_PT_MAKE_INDEX = "PT204";
    public static final String CODE_ERR_PT_PICK_LENGTH = "PT205";
    public static final String CODE_ERR_PT_PICK_CERTPLUSKEY = "PT206";
    public static final String CODE_ERR_CL_SAVE_CERT_AND_KEY_FAIL = "CL400";
}
