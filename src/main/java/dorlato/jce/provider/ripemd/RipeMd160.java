/*
 * Computes a 20-byte digest by block chaining: input bytes collect in a 64-byte buffer, each full
 * block is mixed into a five-word state by processBlock, and finish pads the message, appends its
 * bit length and writes out the state. The state, the 64-bit bit counter and the buffer are the
 * per-instance data shared by absorb, processBlock and finish. reset must run before first use;
 * the constructor does this, and finish calls it again so an instance can be reused. Both update
 * forms send their bytes through absorb.
 */
package dorlato.jce.provider.ripemd;

import java.security.DigestException;
import dorlato.util.PrimitiveArrays;
import dorlato.xcrypto.DigestBase;

public class RipeMd160 extends DigestBase implements Cloneable {
	
	/**
	 * Digest size in bytes: five 32-bit state words, written out by finish and checked by digest.
	 */
	public static int digestLength = 20;
	
	// left rotation amounts of the twenty steps of each round
	public static int[] msgIndexLeft = { 5, 11, 7, 15, 6, 13, 8, 14, 7, 12,
			9, 11, 8, 15, 6, 12, 9, 14, 5, 13 };
	/**
	 * One constant per round, added in every step of that round; the first is zero, so round-one
	 * steps add no constant.
	 */
	private static int[] roundConstants = new int[] { 0, 0x5a827999,
			0x6ed9eba1, 0x8f1bbcdc };
	
	
	/**
	 * Chaining words; reset loads the start values, processBlock adds each block's result into
	 * them with wrapping int addition, and finish writes them out.
	 */
	private int[] state = new int[5];

	/**
	 * Message length in bits as an unsigned 64-bit value, low word in [0] and high word in [1];
	 * bits 3 to 8 of the low word also give how full the buffer is.
	 */
	private int[] bitCount = new int[2];

	/**
	 * Holds the bytes of an incomplete block between absorb calls; only the first (bitCount[0] >>
	 * 3 & 63) bytes are live.
	 */
	private byte[] buffer = new byte[64];

	public RipeMd160() {
		super();
		// Loads the start words; without this call the state would begin as all zeros.
		reset();
	}

	// Compresses one 64-byte block into the chaining state: four rounds of
	// twenty steps each, with four extra message words per round built by XOR.
	private void processBlock(byte[] block, int offsetIndex) {
		// Working copies of the five state words; the steps below change only these, and the
		// fields change only in the final additions.
		int a1 = state[0];
		int b1 = state[1];
		int c1 = state[2];
		int d1 = state[3];
		int e1 = state[4];

		// Slots 0 to 15 hold the block's message words and 16 to 19 hold the four derived words
		// that each round rebuilds.
		int[] msg = new int[21];
		
		byte[] intToNetOrder = new byte[4];
		byte[] byteToInt = new byte[4];
		
		int[] enc = new int[1];

		// Reads the 64 block bytes starting at offsetIndex into msg[0] to msg[15].
		PrimitiveArrays.bytesToInts(msg, 0, block, offsetIndex, 64);

		// convert integers to network order
		for (int i = 0; i < 16; i++) {
			// Each word is written back to four bytes, those bytes are reversed end for end, and
			// the result is read again, so every word's byte order is swapped relative to what
			// bytesToInts produced.
			PrimitiveArrays.intsToBytes(intToNetOrder, 0, msg, i, 4);

			// reverse the byte order
			for (int y = 4; y > 0; y--) {
				// y = 4 copies source byte 3 to position 0, and y = 1 copies source byte 0 to
				// position 3.
				PrimitiveArrays.copyRange(byteToInt, 4 - y, intToNetOrder, y - 1, 1);
			}
			// convert back to 32 bit int
			PrimitiveArrays.bytesToInts(enc, 0, byteToInt, 0, 4);
			msg[i] = enc[0];
		}

		// Each derived word XORs four consecutive words of this round's word order (here 0 to 15
		// in sequence). Every round uses them at steps 0, 5, 10 and 15, as msg[18], msg[19],
		// msg[16] and msg[17].
		msg[16] = msg[0] ^ msg[1] ^ msg[2] ^ msg[3];
		msg[17] = msg[4] ^ msg[5] ^ msg[6] ^ msg[7];
		msg[18] = msg[8] ^ msg[9] ^ msg[10] ^ msg[11];
		msg[19] = msg[12] ^ msg[13] ^ msg[14] ^ msg[15];

		// Each step writes one register from the rotated result of the step before, a bitwise
		// function of three other registers, the register's own old value, a message word and the
		// round constant, all with wrapping addition. The target cycles e, d, c, b, a. The
		// function's first input is then rotated by a fixed amount for the round: 10 here, then
		// 17, 25 and 30.
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(0)])
				+ conditional(b1, c1, d1) + e1 + msg[18] + roundConstants[0];
		b1 = PrimitiveArrays.rotateLeft(b1, 10);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(1)])
				+ conditional(a1, b1, c1) + d1 + msg[0] + roundConstants[0];
		a1 = PrimitiveArrays.rotateLeft(a1, 10);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(2)])
				+ conditional(e1, a1, b1) + c1 + msg[1] + roundConstants[0];
		e1 = PrimitiveArrays.rotateLeft(e1, 10);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(3)])
				+ conditional(d1, e1, a1) + b1 + msg[2] + roundConstants[0];
		d1 = PrimitiveArrays.rotateLeft(d1, 10);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(4)])
				+ conditional(c1, d1, e1) + a1 + msg[3] + roundConstants[0];
		c1 = PrimitiveArrays.rotateLeft(c1, 10);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(5)])
				+ conditional(b1, c1, d1) + e1 + msg[19] + roundConstants[0];
		b1 = PrimitiveArrays.rotateLeft(b1, 10);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(6)])
				+ conditional(a1, b1, c1) + d1 + msg[4] + roundConstants[0];
		a1 = PrimitiveArrays.rotateLeft(a1, 10);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(7)])
				+ conditional(e1, a1, b1) + c1 + msg[5] + roundConstants[0];
		e1 = PrimitiveArrays.rotateLeft(e1, 10);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(8)])
				+ conditional(d1, e1, a1) + b1 + msg[6] + roundConstants[0];
		d1 = PrimitiveArrays.rotateLeft(d1, 10);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(9)])
				+ conditional(c1, d1, e1) + a1 + msg[7] + roundConstants[0];
		c1 = PrimitiveArrays.rotateLeft(c1, 10);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(10)])
				+ conditional(b1, c1, d1) + e1 + msg[16] + roundConstants[0];
		b1 = PrimitiveArrays.rotateLeft(b1, 10);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(11)])
				+ conditional(a1, b1, c1) + d1 + msg[8] + roundConstants[0];
		a1 = PrimitiveArrays.rotateLeft(a1, 10);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(12)])
				+ conditional(e1, a1, b1) + c1 + msg[9] + roundConstants[0];
		e1 = PrimitiveArrays.rotateLeft(e1, 10);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(13)])
				+ conditional(d1, e1, a1) + b1 + msg[10] + roundConstants[0];
		d1 = PrimitiveArrays.rotateLeft(d1, 10);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(14)])
				+ conditional(c1, d1, e1) + a1 + msg[11] + roundConstants[0];
		c1 = PrimitiveArrays.rotateLeft(c1, 10);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(15)])
				+ conditional(b1, c1, d1) + e1 + msg[17] + roundConstants[0];
		b1 = PrimitiveArrays.rotateLeft(b1, 10);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(16)])
				+ conditional(a1, b1, c1) + d1 + msg[12] + roundConstants[0];
		a1 = PrimitiveArrays.rotateLeft(a1, 10);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(17)])
				+ conditional(e1, a1, b1) + c1 + msg[13] + roundConstants[0];
		e1 = PrimitiveArrays.rotateLeft(e1, 10);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(18)])
				+ conditional(d1, e1, a1) + b1 + msg[14] + roundConstants[0];
		d1 = PrimitiveArrays.rotateLeft(d1, 10);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(19)])
				+ conditional(c1, d1, e1) + a1 + msg[15] + roundConstants[0];
		c1 = PrimitiveArrays.rotateLeft(c1, 10);
		// Rebuilt only after the last round-one step, which still reads the old derived words. The
		// groups follow round two's word order 3, 6, 9, 12, 15, 2, and so on, so each of msg[0] to
		// msg[15] enters one derived word.
		msg[16] = msg[3] ^ msg[6] ^ msg[9] ^ msg[12];
		msg[17] = msg[15] ^ msg[2] ^ msg[5] ^ msg[8];
		msg[18] = msg[11] ^ msg[14] ^ msg[1] ^ msg[4];
		msg[19] = msg[7] ^ msg[10] ^ msg[13] ^ msg[0];

		// Round two mixes with a three-way XOR and reads each of msg[0] to msg[15] once, in a
		// permuted order, with the derived words at the same four steps.
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(0)])
				+ xorAll(b1, c1, d1) + e1 + msg[18] + roundConstants[1];
		b1 = PrimitiveArrays.rotateLeft(b1, 17);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(1)])
				+ xorAll(a1, b1, c1) + d1 + msg[3] + roundConstants[1];
		a1 = PrimitiveArrays.rotateLeft(a1, 17);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(2)])
				+ xorAll(e1, a1, b1) + c1 + msg[6] + roundConstants[1];
		e1 = PrimitiveArrays.rotateLeft(e1, 17);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(3)])
				+ xorAll(d1, e1, a1) + b1 + msg[9] + roundConstants[1];
		d1 = PrimitiveArrays.rotateLeft(d1, 17);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(4)])
				+ xorAll(c1, d1, e1) + a1 + msg[12] + roundConstants[1];
		c1 = PrimitiveArrays.rotateLeft(c1, 17);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(5)])
				+ xorAll(b1, c1, d1) + e1 + msg[19] + roundConstants[1];
		b1 = PrimitiveArrays.rotateLeft(b1, 17);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(6)])
				+ xorAll(a1, b1, c1) + d1 + msg[15] + roundConstants[1];
		a1 = PrimitiveArrays.rotateLeft(a1, 17);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(7)])
				+ xorAll(e1, a1, b1) + c1 + msg[2] + roundConstants[1];
		e1 = PrimitiveArrays.rotateLeft(e1, 17);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(8)])
				+ xorAll(d1, e1, a1) + b1 + msg[5] + roundConstants[1];
		d1 = PrimitiveArrays.rotateLeft(d1, 17);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(9)])
				+ xorAll(c1, d1, e1) + a1 + msg[8] + roundConstants[1];
		c1 = PrimitiveArrays.rotateLeft(c1, 17);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(10)])
				+ xorAll(b1, c1, d1) + e1 + msg[16] + roundConstants[1];
		b1 = PrimitiveArrays.rotateLeft(b1, 17);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(11)])
				+ xorAll(a1, b1, c1) + d1 + msg[11] + roundConstants[1];
		a1 = PrimitiveArrays.rotateLeft(a1, 17);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(12)])
				+ xorAll(e1, a1, b1) + c1 + msg[14] + roundConstants[1];
		e1 = PrimitiveArrays.rotateLeft(e1, 17);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(13)])
				+ xorAll(d1, e1, a1) + b1 + msg[1] + roundConstants[1];
		d1 = PrimitiveArrays.rotateLeft(d1, 17);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(14)])
				+ xorAll(c1, d1, e1) + a1 + msg[4] + roundConstants[1];
		c1 = PrimitiveArrays.rotateLeft(c1, 17);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(15)])
				+ xorAll(b1, c1, d1) + e1 + msg[17] + roundConstants[1];
		b1 = PrimitiveArrays.rotateLeft(b1, 17);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(16)])
				+ xorAll(a1, b1, c1) + d1 + msg[7] + roundConstants[1];
		a1 = PrimitiveArrays.rotateLeft(a1, 17);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(17)])
				+ xorAll(e1, a1, b1) + c1 + msg[10] + roundConstants[1];
		e1 = PrimitiveArrays.rotateLeft(e1, 17);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(18)])
				+ xorAll(d1, e1, a1) + b1 + msg[13] + roundConstants[1];
		d1 = PrimitiveArrays.rotateLeft(d1, 17);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(19)])
				+ xorAll(c1, d1, e1) + a1 + msg[0] + roundConstants[1];
		c1 = PrimitiveArrays.rotateLeft(c1, 17);
		// Grouped by round three's order 12, 5, 14, 7, 0, 9, and so on; the order inside a group
		// does not affect the XOR.
		msg[16] = msg[12] ^ msg[5] ^ msg[14] ^ msg[7];
		msg[17] = msg[0] ^ msg[9] ^ msg[2] ^ msg[11];
		msg[18] = msg[13] ^ msg[4] ^ msg[6] ^ msg[15];
		msg[19] = msg[1] ^ msg[8] ^ msg[10] ^ msg[3];

		// Round three uses iOrNot, with a side rotation of 25.
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(0)])
				+ iOrNot(b1, c1, d1) + e1 + msg[18] + roundConstants[2];
		b1 = PrimitiveArrays.rotateLeft(b1, 25);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(1)])
				+ iOrNot(a1, b1, c1) + d1 + msg[12] + roundConstants[2];
		a1 = PrimitiveArrays.rotateLeft(a1, 25);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(2)])
				+ iOrNot(e1, a1, b1) + c1 + msg[5] + roundConstants[2];
		e1 = PrimitiveArrays.rotateLeft(e1, 25);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(3)])
				+ iOrNot(d1, e1, a1) + b1 + msg[14] + roundConstants[2];
		d1 = PrimitiveArrays.rotateLeft(d1, 25);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(4)])
				+ iOrNot(c1, d1, e1) + a1 + msg[7] + roundConstants[2];
		c1 = PrimitiveArrays.rotateLeft(c1, 25);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(5)])
				+ iOrNot(b1, c1, d1) + e1 + msg[19] + roundConstants[2];
		b1 = PrimitiveArrays.rotateLeft(b1, 25);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(6)])
				+ iOrNot(a1, b1, c1) + d1 + msg[0] + roundConstants[2];
		a1 = PrimitiveArrays.rotateLeft(a1, 25);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(7)])
				+ iOrNot(e1, a1, b1) + c1 + msg[9] + roundConstants[2];
		e1 = PrimitiveArrays.rotateLeft(e1, 25);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(8)])
				+ iOrNot(d1, e1, a1) + b1 + msg[2] + roundConstants[2];
		d1 = PrimitiveArrays.rotateLeft(d1, 25);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(9)])
				+ iOrNot(c1, d1, e1) + a1 + msg[11] + roundConstants[2];
		c1 = PrimitiveArrays.rotateLeft(c1, 25);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(10)])
				+ iOrNot(b1, c1, d1) + e1 + msg[16] + roundConstants[2];
		b1 = PrimitiveArrays.rotateLeft(b1, 25);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(11)])
				+ iOrNot(a1, b1, c1) + d1 + msg[4] + roundConstants[2];
		a1 = PrimitiveArrays.rotateLeft(a1, 25);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(12)])
				+ iOrNot(e1, a1, b1) + c1 + msg[13] + roundConstants[2];
		e1 = PrimitiveArrays.rotateLeft(e1, 25);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(13)])
				+ iOrNot(d1, e1, a1) + b1 + msg[6] + roundConstants[2];
		d1 = PrimitiveArrays.rotateLeft(d1, 25);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(14)])
				+ iOrNot(c1, d1, e1) + a1 + msg[15] + roundConstants[2];
		c1 = PrimitiveArrays.rotateLeft(c1, 25);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(15)])
				+ iOrNot(b1, c1, d1) + e1 + msg[17] + roundConstants[2];
		b1 = PrimitiveArrays.rotateLeft(b1, 25);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(16)])
				+ iOrNot(a1, b1, c1) + d1 + msg[8] + roundConstants[2];
		a1 = PrimitiveArrays.rotateLeft(a1, 25);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(17)])
				+ iOrNot(e1, a1, b1) + c1 + msg[1] + roundConstants[2];
		e1 = PrimitiveArrays.rotateLeft(e1, 25);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(18)])
				+ iOrNot(d1, e1, a1) + b1 + msg[10] + roundConstants[2];
		d1 = PrimitiveArrays.rotateLeft(d1, 25);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(19)])
				+ iOrNot(c1, d1, e1) + a1 + msg[3] + roundConstants[2];
		c1 = PrimitiveArrays.rotateLeft(c1, 25);
		
		// Derived words for the last round, grouped by its order 7, 2, 13, 8, 3, 14, and so on.
		msg[16] = msg[7] ^ msg[2] ^ msg[13] ^ msg[8];
		msg[17] = msg[14] ^ msg[3] ^ msg[9] ^ msg[4];
		msg[18] = msg[15] ^ msg[10] ^ msg[5] ^ msg[0];
		msg[19] = msg[11] ^ msg[6] ^ msg[1] ^ msg[12];

		// Round four uses the same three-way XOR as round two, with rotation 30 and the last
		// constant.
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(0)])
				+ xorAllRound(b1, c1, d1) + e1 + msg[18] + roundConstants[3];
		b1 = PrimitiveArrays.rotateLeft(b1, 30);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(1)])
				+ xorAllRound(a1, b1, c1) + d1 + msg[7] + roundConstants[3];
		a1 = PrimitiveArrays.rotateLeft(a1, 30);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(2)])
				+ xorAllRound(e1, a1, b1) + c1 + msg[2] + roundConstants[3];
		e1 = PrimitiveArrays.rotateLeft(e1, 30);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(3)])
				+ xorAllRound(d1, e1, a1) + b1 + msg[13] + roundConstants[3];
		d1 = PrimitiveArrays.rotateLeft(d1, 30);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(4)])
				+ xorAllRound(c1, d1, e1) + a1 + msg[8] + roundConstants[3];
		c1 = PrimitiveArrays.rotateLeft(c1, 30);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(5)])
				+ xorAllRound(b1, c1, d1) + e1 + msg[19] + roundConstants[3];
		b1 = PrimitiveArrays.rotateLeft(b1, 30);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(6)])
				+ xorAllRound(a1, b1, c1) + d1 + msg[3] + roundConstants[3];
		a1 = PrimitiveArrays.rotateLeft(a1, 30);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(7)])
				+ xorAllRound(e1, a1, b1) + c1 + msg[14] + roundConstants[3];
		e1 = PrimitiveArrays.rotateLeft(e1, 30);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(8)])
				+ xorAllRound(d1, e1, a1) + b1 + msg[9] + roundConstants[3];
		d1 = PrimitiveArrays.rotateLeft(d1, 30);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(9)])
				+ xorAllRound(c1, d1, e1) + a1 + msg[4] + roundConstants[3];
		c1 = PrimitiveArrays.rotateLeft(c1, 30);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(10)])
				+ xorAllRound(b1, c1, d1) + e1 + msg[16] + roundConstants[3];
		b1 = PrimitiveArrays.rotateLeft(b1, 30);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(11)])
				+ xorAllRound(a1, b1, c1) + d1 + msg[15] + roundConstants[3];
		a1 = PrimitiveArrays.rotateLeft(a1, 30);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(12)])
				+ xorAllRound(e1, a1, b1) + c1 + msg[10] + roundConstants[3];
		e1 = PrimitiveArrays.rotateLeft(e1, 30);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(13)])
				+ xorAllRound(d1, e1, a1) + b1 + msg[5] + roundConstants[3];
		d1 = PrimitiveArrays.rotateLeft(d1, 30);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(14)])
				+ xorAllRound(c1, d1, e1) + a1 + msg[0] + roundConstants[3];
		c1 = PrimitiveArrays.rotateLeft(c1, 30);
		e1 = PrimitiveArrays.rotateLeft(a1, msgIndexLeft[(15)])
				+ xorAllRound(b1, c1, d1) + e1 + msg[17] + roundConstants[3];
		b1 = PrimitiveArrays.rotateLeft(b1, 30);
		d1 = PrimitiveArrays.rotateLeft(e1, msgIndexLeft[(16)])
				+ xorAllRound(a1, b1, c1) + d1 + msg[11] + roundConstants[3];
		a1 = PrimitiveArrays.rotateLeft(a1, 30);
		c1 = PrimitiveArrays.rotateLeft(d1, msgIndexLeft[(17)])
				+ xorAllRound(e1, a1, b1) + c1 + msg[6] + roundConstants[3];
		e1 = PrimitiveArrays.rotateLeft(e1, 30);
		b1 = PrimitiveArrays.rotateLeft(c1, msgIndexLeft[(18)])
				+ xorAllRound(d1, e1, a1) + b1 + msg[1] + roundConstants[3];
		d1 = PrimitiveArrays.rotateLeft(d1, 30);
		a1 = PrimitiveArrays.rotateLeft(b1, msgIndexLeft[(19)])
				+ xorAllRound(c1, d1, e1) + a1 + msg[12] + roundConstants[3];
		c1 = PrimitiveArrays.rotateLeft(c1, 30);

		// The block's result is added to the incoming state rather than stored over it, wrapping
		// mod 2^32.
		state[0] += a1;
		state[1] += b1;
		state[2] += c1;
		state[3] += d1;
		state[4] += e1;

	}

	/**
	 * Bitwise select: where a has a 1 the result takes b's bit, and elsewhere c's bit. With a=1,
	 * b=1, c=0 it gives (1&1)^0 = 1; with a=0 it gives 0^c = c. Java binds & tighter than ^.
	 */
	private static int conditional(int a, int b, int c) {
		return a & (b ^ c) ^ c;
	}

	/**
	 * Per bit, ORs a with the complement of c and then XORs with b; for a=0, b=0, c=1 the result
	 * is (0|0)^0 = 0.
	 */
	private static int iOrNot(int a, int b, int c) {
		return (a | ~c) ^ b;
	}

	private static int xorAll(int a, int b, int c) {
		return a ^ b ^ c;
	}

	/**
	 * Returns the same value as xorAll; round four calls it.
	 */
	private static int xorAllRound(int a, int b, int c) {
		return a ^ b ^ c;
	}
	
	/**
	 * Resets the bit count, the chaining state and the buffer.
	 */
	@Override
	protected void reset() {
		// Zeroing both count words also sets the buffer fill to zero.
		bitCount[1] = bitCount[0] = 0;
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
		state[4] = 0xc3d2e1f0;
		PrimitiveArrays.clear(buffer);
	}

	/**
	 * Updates the digest using the specified byte.
	 *
	 * @param input
	 *            the byte.
	 *
	 */
	@Override
	protected void update(byte input) {
		// Wraps the byte in a one-element array so it takes the same buffering path as array
		// input.
		byte[] temp= new byte[1]; 
		temp[0] = input;
		absorb(temp);
	}

	/**
	 * Updates the digest using the specified array of bytes.
	 *
	 * @param message
	 *            the array of bytes.
	 *
	 */
	protected void absorb(byte[] message) {
		int bufOffset;
		int transformedOffset;

		// A zero-length message changes nothing: the counts stay the same, no block is processed
		// and zero bytes are copied.
		int length = message.length;
		
		// Bytes already waiting in the buffer, which is bits divided by 8, mod 64; with
		// bitCount[0] = 480 this is 60. The mask also drops any sign bits that >> shifts in.
		bufOffset = bitCount[0] >> 3 & 0x3F;

		// Adds the new bit length to the low word, wrapping. If the unsigned sum is smaller than
		// the amount added, it wrapped past 2^32 and carries one into the high word.
		bitCount[0] += length << 3;
		if (Integer.compareUnsigned(bitCount[0], length << 3) < 0) {
			bitCount[1]++;
		}

		// Supplies the bits of length times 8 above bit 32, which length << 3 dropped.
		bitCount[1] += length >> 29;

		transformedOffset = 0;
		// Runs only when the input fills the rest of the current block. With 60 bytes buffered and
		// a 10-byte message, 4 bytes are copied, the block is processed, and transformedOffset
		// ends at 4.
		if (length >= (64 - bufOffset)) {
			
			System.arraycopy(message, transformedOffset, buffer, bufOffset,
					(64 - bufOffset));
			
			transformedOffset += (64 - bufOffset);

			processBlock(buffer, 0);
			bufOffset = 0;

			// Processes each further whole 64-byte block, staged through the buffer; in the
			// example 4 + 63 < 10 fails, so this loop does not run.
			while (transformedOffset + 64 - 1 < length) {
				System.arraycopy(message, transformedOffset, buffer, 0, 64);
				processBlock(buffer, 0);
				transformedOffset += 64;
			}
		}

		// The remaining bytes, fewer than 64, wait for later input; in the example the last 6
		// bytes land at buffer[0..5].
		System.arraycopy(message, transformedOffset, buffer, bufOffset,
				(length - transformedOffset));
	}

	/**
	 * Updates the digest with a range of an array.
	 */
	@Override
	protected void update(byte[] input, int inOff, int length) {
		// Copies the range so that absorb, which always takes a whole array, sees only the
		// requested bytes.
		byte[] temp = new byte[length];
		System.arraycopy(input, inOff, temp, 0, length);
		absorb(temp);
	}

	/**
	 * Close the digest, producing the final digest value. This call
	 * leaves the digest reset.
	 *
	 * @param digest
	 *            The array the digest is to be copied into.
	 * @param offset
	 *            The offset into the array the digest is to start at.
	 * @param len
	 *            The space available in the array.
	 */
	@Override
	protected int digest(byte[] digest, int offset, int len) throws DigestException {
		// Only the stated space is checked; if offset + 20 runs past the array's end,
		// System.arraycopy throws IndexOutOfBoundsException.
		if (len < getDigestLength()) {
			throw new DigestException();
		}
		
		// finish pads, writes out and resets; the array it returns always has 20 bytes.
		byte[] digestBuffer = this.finish();
		
		System.arraycopy(digestBuffer, 0, digest, offset, digestBuffer.length);
		
		return digestBuffer.length;
	}

	@Override
	protected byte[] finish() {
		
		byte[] bitCountSize = new byte[8];
		byte[] byteToInt = new byte[4];
		byte[] intToNetOrderByte = new byte[4];
		int[] enc = new int[1];
		int bufOffset;
		int padLength;
		byte[] digestResult = new byte[digestLength];

		// How full the last block is before padding, using the same formula as absorb.
		bufOffset = bitCount[0] >> 3 & 0x3f;
		// Padding plus the 8 length bytes must end on a 64-byte boundary. A fill of 60 gives 120 -
		// 60 = 60, so 60 + 60 + 8 = 128; an empty message gives 56 + 8 = 64. padLength is at least
		// 1, so padBuffer[0] always exists.
		padLength = (bufOffset < 56) ? (56 - bufOffset) : (120 - bufOffset);

		// convert the bit count to a byte array
		for (int i = 0; i < 2; i++) {
			// Low word first, then high word; each has its bytes swapped end for end like the
			// message words and goes into bitCountSize[0..3] or bitCountSize[4..7].
			PrimitiveArrays.intsToBytes(byteToInt, 0, bitCount, i, 4);
			// reverse the byte order
			for (int y = 4; y > 0; y--) {
				PrimitiveArrays.copyRange(intToNetOrderByte, 4 - y, byteToInt, y - 1, 1);
			}
			PrimitiveArrays.bytesToInts(enc, 0, intToNetOrderByte, 0, 4);
			PrimitiveArrays.intsToBytes(bitCountSize, i * 4, enc, 0, 4); // accumulate the bit length
		}

		// Java zero-fills new arrays, so the padding is one 0x80 marker byte followed by zeros.
		byte[] padBuffer = new byte[padLength];

		padBuffer[0] = (byte) 0x80;
		// The length bytes were captured before this call because absorb also raises bitCount for
		// the padding; reading it afterwards would encode the padded length.
		absorb(padBuffer);
		// After these eight bytes the total fill is a multiple of 64, so the last block gets
		// processed and the buffer holds nothing.
		absorb(bitCountSize);

		// reverse the byte order of each state word
		for (int i = 0; i < 5; i++) {
			// Each state word gets the same byte swap and overwrites the state; reset reloads the
			// state below.
			PrimitiveArrays.intsToBytes(byteToInt, 0, state, i, 4);
			for (int y = 4; y > 0; y--) {
				PrimitiveArrays.copyRange(intToNetOrderByte, 4 - y, byteToInt, y - 1, 1);
			}

			// place back in the state
			PrimitiveArrays.bytesToInts(enc, 0, intToNetOrderByte, 0, 4);
			state[i] = enc[0];
		}

		// convert the five integers into a 20-byte array.
		PrimitiveArrays.intsToBytes(digestResult, 0, state, 0, digestLength);

		// Must come after the state is written out; calling it earlier would emit the start values
		// instead.
		reset();

		return digestResult;
	}

	@Override
	protected int getDigestLength() {
		return digestLength;
	}

	@Override
	public Object clone() {
		// Builds a fresh instance and replaces its arrays with copies, so later updates to either
		// object leave the other's state, count and buffer unchanged.
		RipeMd160 copy = new RipeMd160();
		copy.state = state.clone();
		copy.bitCount = bitCount.clone();
		copy.buffer = buffer.clone();
		return copy;
	}
}
