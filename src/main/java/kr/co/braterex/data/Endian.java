/*
 * Reverses byte order for each primitive width by composing smaller swaps: an int swaps each of
 * its two shorts and exchanges them, a long does the same with two ints, and float and double swap
 * their raw bit patterns. For example, 0x11223344 becomes 0x44332211.
 */
package kr.co.braterex.data;

public class Endian {
	public static char swap(char c) {
		return (char) (((c << 8) & 0xff00) | ((c >> 8) & 0x00ff));
	}

	public static short swap(short c) {
		return (short) (((c << 8) & 0xff00) | ((c >> 8) & 0x00ff));
	}

	public static int swap(int original) {
		int swapped = 0;

		swapped = swap((short) original);
		swapped <<= 16;

		original >>= 16;
		// The 0xffff mask stops the sign-extended short from overwriting the upper half already
		// placed.
		swapped |= swap((short) original) & 0x0000ffff;

		return swapped;
	}

	public static long swap(long original) {
		long swapped = 0;

		swapped = swap((int) original);
		swapped <<= 32;

		original >>= 32;
		swapped |= ((long) swap((int) original) & 0x00000000ffffffffL);

		return swapped;
	}

	public static float swap(float f) {
		// Raw bits keep NaN payloads intact through the swap.
		return Float.intBitsToFloat(swap(Float.floatToRawIntBits(f)));
	}

	public static double swap(double d) {
		return Double.longBitsToDouble(swap(Double.doubleToRawLongBits(d)));
	}
}
