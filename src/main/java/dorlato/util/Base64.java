/*
 * Converts between bytes and a Base64-style text form. encode packs each three input bytes into
 * four 6-bit indices and looks each one up in the 64-entry ALPHABET table through change, padding
 * a short final group with byte 61. decode reverses this by turning each character back into 6
 * bits and unpacking 24-bit words into three bytes, with the isdigit, isupper and islower range
 * tests driving that mapping.
 */
package dorlato.util;

import com.stealien.const_;

public class Base64 {

    /**
     * The index is a 6-bit value from 0 to 63. decode never reads this table and maps bytes to
     * 6-bit values with its own range arithmetic, so a change here needs a matching change there.
     */
    private static byte[] ALPHABET = {(byte) 65, (byte) 66, (byte) 67, (byte)
    68, (byte) 69, (byte) 70, (byte) 71, (byte) 72, (byte) 73, (byte) 74,
    (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80, (byte) 81,
    (byte) 82, (byte) 83, (byte) 84, (byte) 85, (byte) 86, (byte) 87, (byte) 88,
    (byte) 89, (byte) 90, (byte) 97, (byte) 98, (byte) 99, (byte) 100,
    (byte) 101, (byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 106,
    (byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111, (byte) 112,
    (byte) 113, (byte) 114, (byte) 115, (byte) 116, (byte) 117, (byte) 118,
    (byte) 119, (byte) 120, (byte) 121, (byte) 122, (byte) 48, (byte) 49,
    (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte)
    56, (byte) 57, (byte) 43, (byte) 47};

    /**
     * Callers mask the value to 0..63 first; a negative or larger byte throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte change(byte b) {
        return ALPHABET[ ( int) b];
    }

    /**
     * Returns null for empty input or for a length that is not a multiple of four. Otherwise it
     * returns three bytes per four characters, minus one per trailing padding byte. The string is
     * turned into bytes with the platform default charset.
     */
    public static byte[] decode(String str) {
        byte[] data = str.getBytes();
        int datalen = data.length;
        if ((datalen == 0) || ((datalen % 4) != 0)) {
            return null;
        }
        int padding = 0;
        // For 8 characters ending in two bytes of 61, outlen is 6 and drops to 4. The
        // second-to-last byte is checked only when the last one is padding.
        int outlen = (datalen / 4) * 3;
        if (data[datalen - 1] == 61) {
            --outlen;
            padding = 1;
            if (data[datalen - 2] == 61) {
                --outlen;
                padding = 2;
            }

        }
        byte[] out = new byte[ outlen];
        int outpos = 0;
        int sidx = 0;
        int chars = 0;
        int word = 0;
        // Decodes every group except the last four characters, which may carry padding and are
        // handled below.
        while (sidx < (datalen - 4)) {
            // Each branch shifts in 6 bits: 43 gives 62, 47 gives 63, 48..57 give 52..61, 65..90
            // give 0..25 and 97..122 give 26..51. Any other byte gives 0.
            if (data[sidx] == 43) {
                word = (word << 6) | 62;
            }
            else if (data[sidx] == 47) {
                word = (word << 6) | 63;
            }
            else if (isdigit(data[sidx])) {
                word <<= 6; word |= ((data[sidx] + 52) - 48);
            }
            else if (isupper(data[sidx])) {
                word <<= 6; word |= (data[sidx] - 65);
            }
            else if (islower(data[sidx])) {
                word <<= 6; word |= ((data[sidx] + 26) - 97);
            }
            else {
                // characters outside the alphabet count as zero bits
                word <<= 6;
            }
            sidx++;
            if (++chars >= 4) {
                out[outpos++] = (byte) ((word & 16711680) >>> 16);
                out[outpos++] = (byte) ((word & 65280) >>> 8);
                out[outpos++] = (byte) (word & 255);
                chars = 0;
                word = 0;
            }
        }
        // also get last 4 bytes and handle padding
        int tail = 0;
        // Padding bytes fall into the else branch and shift in zero bits, so tail always ends up
        // holding four 6-bit values, 24 bits, like a full group.
        while (sidx < datalen) {
            if (data[sidx] == 43) {
                tail = (tail << 6) | 62;
            }
            else if (data[sidx] == 47) {
                tail = (tail << 6) | 63;
            }
            else if (isdigit(data[sidx])) {
                tail <<= 6; tail |= ((data[sidx] + 52) - 48);
            }
            else if (isupper(data[sidx])) {
                tail <<= 6; tail |= (data[sidx] - 65);
            }
            else if (islower(data[sidx])) {
                tail <<= 6; tail |= ((data[sidx] + 26) - 97);
            }
            else {
                tail <<= 6;
            }
            sidx++;
        }
        // The padding count decides how many of tail's three bytes are real: one padding byte
        // keeps two, two keep one, and none keeps all three. This matches the earlier reduction of
        // outlen exactly.
        switch (padding) {
        case 1:
            out[outpos++] = (byte) ((tail & 16711680) >>> 16);
            out[outpos] = (byte) ((tail & 65280) >>> 8);
            break;
        case 2:
            out[outpos] = (byte) ((tail & 16711680) >>> 16);
            break;
        default:
            out[outpos++] = (byte) ((tail & 16711680) >>> 16);
            out[outpos++] = (byte) ((tail & 65280) >>> 8);
            out[outpos++] = (byte) (tail & 255);
        }
        return out;
    }

    /**
     * Returns null for null input and an empty string for an empty array. Otherwise the output is
     * four bytes per three input bytes, with the count rounded up to a whole group.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return "";
        }
        int datalen = data.length;
        int extrabits = datalen % 3;
        int outlen = (datalen / 3) * 4;
        if (extrabits != 0) {
            outlen += 4;
        }
        byte[] out = new byte[ outlen];
        int sidx = 0;
        int didx = 0;
        if (datalen >= 3) {
            // Each full group of three bytes is split into four 6-bit values. The masks after the
            // shifts drop the sign bits that widening a byte to int brings in, which keeps every
            // index within 0..63.
            while (sidx <= (datalen - 3)) {
                out[didx++] = change((byte) ((data[sidx] >>> 2) & 63));
                out[didx++] = change((byte) (((data[sidx] << 4) & 48) |
                (((int) data[sidx + 1] >>> 4) & 15)));
                out[didx++] = change((byte) (((data[sidx + 1] << 2) & 60)
                | (((int) data[sidx + 2] >>> 6) & 3)));
                out[didx++] = change((byte) (data[sidx + 2] & 63));
                sidx += 3;
            }
        }
        // Leftover bytes are zero-filled up to 6-bit boundaries. For example, a single byte 0x00
        // gives indices 0 and 0 followed by two 61 bytes, while two leftover bytes give three
        // indices and one 61.
        switch (extrabits) {
        case 1:
            out[didx++] = change((byte) ((data[sidx] >>> 2) & 63));
            out[didx++] = change((byte) ((data[sidx] << 4) & 48));
            out[didx++] = 61;
            out[didx] = 61;
            break;
        case 2:
            out[didx++] = change((byte) ((data[sidx] >>> 2) & 63));
            out[didx++] = change((byte) (((data[sidx] << 4) & 48) |
            ((data[sidx + 1] >>> 4) & 15)));
            out[didx++] = change((byte) ((data[sidx + 1] << 2) & 60));
            out[didx] = 61;
            break;
        }
        return new String(out);
    }

    public static boolean isdigit(byte b) {
        return (b >= 48) && (b <= 57);
    }

    public static boolean islower(byte b) {
        return (b >= 97) && (b <= 122);
    }

    public static boolean isupper(byte b) {
        return (b >= 65) && (b <= 90);
    }

    /**
     * Round-trips the prefixes of length 1 to 7 of a constant string and prints a constant message
     * for each prefix that decodes back unchanged.
     */
    public static void main(String[] args) {
        for (int i = 1; i < 8; ++i) {
            String str = const_.S2(3895).substring(0, i);
            byte[] data = str.getBytes();
            String enc = Base64.encode(data);
            byte[] decdata = Base64.decode(enc);
            String dec = new String(decdata);
            if (dec.equals(str)) {
                System.out.println( const_.S2(3896));
            }
        }
    }
    
}
