package kr.co.braterex.data;

/**
 * Numbers to and from bytes. The packets carry numbers low byte first (as FWAbsPacket.addInteager
 * writes them), so the plain methods are little-endian; getintSwap reads the other order, with
 * Endian's swap.
 */
public class ByteUtil {
	public static byte[] short2byte(short value) {
		// Low byte first: 0x1234 gives {0x34, 0x12}.
		return new byte[] { (byte) value, (byte) (value >>> 8) };
	}

	public static byte[] int2byte(int value) {
		return new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24) };
	}

	public static byte[] double2byte(double value) {
		// Raw bits keep NaN payloads as they are. Bytes go low byte first, as in int2byte.
		long bits = Double.doubleToRawLongBits(value);
		byte[] bytes = new byte[8];
		for (int i = 0; i < 8; i++) {
			bytes[i] = (byte) (bits >>> (8 * i));
		}
		return bytes;
	}

	public static short getshort(byte[] src, int offset) {
		// The & 0xff masks stop a negative byte from sign-extending over the higher bits. {0x34,
		// 0x12} gives 0x1234.
		return (short) ((src[offset] & 0xff) | (src[offset + 1] & 0xff) << 8);
	}

	public static int getint(byte[] src, int offset) {
		return (src[offset] & 0xff) | (src[offset + 1] & 0xff) << 8 | (src[offset + 2] & 0xff) << 16
				| (src[offset + 3] & 0xff) << 24;
	}

	/**
	 * The int stored high byte first.
	 */
	public static int getintSwap(byte[] src, int offset) {
		return Endian.swap(getint(src, offset));
	}

	public static float getfloat(byte[] src, int offset) {
		return Float.intBitsToFloat(getint(src, offset));
	}

	public static double getdouble(byte[] src, int offset) {
		long bits = 0;
		// Reads from byte 7 down, so the last byte lands highest, mirroring double2byte.
		for (int i = 7; i >= 0; i--) {
			bits = bits << 8 | (src[offset + i] & 0xff);
		}
		return Double.longBitsToDouble(bits);
	}
}
