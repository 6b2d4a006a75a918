/*
 * Converts between byte arrays and a 64-character text encoding. encode packs each 3 input bytes
 * into four 6-bit indices looked up in a character table, pads a short final group with '=' and
 * can insert a line break after every lineLength characters. decode reverses this with a
 * four-state machine that skips whitespace, rejects characters missing from its table and checks
 * the padding at the end.
 */
package dorlato.encoding;

import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Base642 {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static final char PAD_CHAR = '=';

	private Base642() {
	}

	/**
	 * A lineLength of zero or less turns off line breaking; otherwise ct counts every character
	 * written so far, and a break follows each multiple of lineLength.
	 */
	public static String encode(byte[] b, int lineLength)  {
		int i;
		int remaining = b.length;
		i = 0;

		byte[] buf = new byte[3]; // hold one triplet of bytes
		int[] ndx  = new int[4];  // holds indeces of chars to encode

		StringBuffer out = new StringBuffer();
		String alphabet = StringTable.get(2768);

		int ct = 0; // char counter
		String lineBreak = StringTable.get(2769);
		while(remaining > 2) {
			buf[0] = b[i++]; buf[1] = b[i++]; buf[2] = b[i++];
			remaining = remaining - 3;
			// For bytes 0x4D 0x61 0x6E the four indices come out as 19, 22, 5 and 46.
			ndx[0] = (0x00FF & buf[0]) >>> 2;
			ndx[1] = ((0x0003 & buf[0]) << 4) +
			         ((0x00FF & buf[1]) >>> 4);
			ndx[2] = ((0x000F & buf[1]) << 2) +
			         ((0x00FF & buf[2]) >>> 6);
			ndx[3] = 0x003F & buf[2];
			out.append(alphabet.charAt(ndx[0]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);

			out.append(alphabet.charAt(ndx[1]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);

			out.append(alphabet.charAt(ndx[2]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);

			out.append(alphabet.charAt(ndx[3]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);
		}
		// With 1 leftover byte the output is two characters plus "=="; with 2 leftover bytes it is
		// three characters plus "=".
		if (remaining != 0) {
			// create buf with remaining bytes and zero padding
			buf[2] = 0x0000; buf[1] = 0x0000; buf[0] = 0x0000;
			for (int j = 0; j < remaining; j++) {
				buf[j] =  b[i+j];
			}
			ndx[0] = (0x00FF & buf[0]) >>> 2;
			ndx[1] = ((0x0003 & buf[0]) << 4) +
			         ((0x00FF & buf[1]) >>> 4);
			ndx[2] = ((0x000F & buf[1]) << 2) +
			         ((0x00FF & buf[2]) >>> 6);
			out.append(alphabet.charAt(ndx[0]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);
			out.append(alphabet.charAt(ndx[1]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);

			out.append((remaining == 1) ? PAD_CHAR : alphabet.charAt(ndx[2]));
			if (lineLength >0 ) if ( ++ct % lineLength == 0 ) out.append( lineBreak);
			out.append(PAD_CHAR);
			if (lineLength >0 ) if ( (ct+1) % lineLength == 0 ) out.append( lineBreak);

		}
		// When line breaking is on, the output always ends with a line break, even right after one
		// written inside the loop.
		if ( lineLength>0)
			out.append( lineBreak);
		return out.toString();
	}

	public static byte[] decode(final String string) throws IOException {
		int state = 0; // state of decoding engine
		byte prev = 0x00;

		ByteArrayOutputStream out = new ByteArrayOutputStream(
			string.length() / 3
		);

		int c, p, i = 0;
		// Whitespace is skipped anywhere, and the first '=' ends the data part.
		for (; i < string.length(); i++) {
			if (Character.isWhitespace(string.charAt(i))) {
				continue;
			}
			if (string.charAt(i) == PAD_CHAR) {
				break;
			}
			c = StringTable.get(2771).indexOf( string.charAt(i));
			if (c < 0) {
				throw new IOException(
					StringTable.get(2773) + string.charAt(i)
				);
			}
			// Each state adds 6 bits: state 0 stores them, and states 1 to 3 each complete and
			// write one byte; for indices 19 then 22, prev is 0x4C and the byte written is 0x4D.
			switch (state) {
			case 0:
				p = c;
				prev = (byte) (p << 2);
				state = 1;
				break;
			case 1:
				p = c;
				out.write((byte) (prev | (p >>> 4)));
				prev = (byte) ((p & 0x0F) << 4);
				state = 2;
				break;
			case 2:
				p = c;
				out.write((byte) (prev | ((p & 0x7F) >>> 2)));
				prev = (byte) ((p & 0x03) << 6);
				state = 3;
				break;
			case 3:
				p = c;
				out.write((byte) (prev | p));
				state = 0;
				break;
			default:
				throw new Error(StringTable.get(2772));
			}
		}
		// Padding in state 0 or 1 is an error, and state 2 requires a second '='. After the
		// padding, only whitespace may follow.
		if (i < string.length() && string.charAt(i) == PAD_CHAR) {
			switch (state) {
			case 0:
			case 1:
				throw new IOException(StringTable.get(2770));
			case 2:
				for ( ; i < string.length()
					&& Character.isWhitespace(string.charAt(i)); i++)
				{
				}
				if (i == string.length() || string.charAt(i++) != PAD_CHAR) {
					throw new IOException(StringTable.get(2770));
				}
				// falls through
			case 3:
				// the character right after the current position is not checked
				for (i++; i < string.length(); i++) {
					if (!Character.isWhitespace(string.charAt(i))) {
						System.err.println(string.charAt(i));
						throw new IOException(StringTable.get(2770));
					}
				}
			}
		} else {
			// Without padding, the input must end on a complete group of four characters.
			if (state != 0) {
				throw new IOException(StringTable.get(2770));
			}
		}
		return out.toByteArray();
	}
}
