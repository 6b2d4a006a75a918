/*
 * Android logging wrappers that stay silent unless the static FLAG is true. The d, e, i, v and w
 * methods pass tag and message to the matching android.util.Log level. printHex logs a header,
 * then dumpBytes writes rows of up to 16 bytes as uppercase hex pairs followed by a character
 * column.
 */
package com.selvetra.kslog;

import android.util.Log;

import com.stealien.const_;

public class KSLog
{
	/**
	 * Every logging method reads this switch first; it is false by default, so nothing is logged
	 * until it is set.
	 */
	public static boolean FLAG = false;

	private static KSLog instance = new KSLog();

	/**
	 * Maps 0..alphabet-1 to '0'-'9' and then 'a'-'z', so (11,16) gives 'b'; a digit out of range
	 * or a base outside 2..36 gives char 0.
	 */
	private static char toHexDigit(int i, int alphabet)
	{
		if (i >= alphabet || i < 0 || alphabet < 2 || alphabet > 36)
		{
			return 0;
		}
		else
		{
			if (i < 10)
				return (char) ('0' + i);
			else
				return (char) ('a' + i - 10);
		}
	}

	private static void dumpBytes(byte[] b)
	{
		if (FLAG)
		{
			// For 20 bytes, rows is 1, so the loop runs at offsets 0 and 16 with nbytes 16 and
			// then 4.
			int rows = b.length / 16;
			int remainingBytes = b.length;

			String tag = const_.S4(9563);
			Log.v(tag, const_.S4(9564));
			Log.v(tag, const_.S4(9565));
			for (int i = 0; i <= rows; i++)
			{
				StringBuffer s_hex = new StringBuffer(83);
				int offset = i * 16;
				int nbytes = Math.min(16, remainingBytes - offset);
				for (int j = 0; j < nbytes; j++)
				{
					int index = offset + j;
					// The shift sign-extends, but the mask keeps only the high nibble in 0..15, so
					// byte -1 prints as "FF".
					int bi1 = b[index] >> 4 & 0xF;
					int bi0 = b[index] & 0xF;
					char hex_1 = toHexDigit(bi1, 16);
					char hex_0 = toHexDigit(bi0, 16);
					s_hex.append(Character.toUpperCase(hex_1));
					s_hex.append(Character.toUpperCase(hex_0));
					s_hex.append(':');
				}
				// Appends 17 - nbytes copies of the filler, 1 for a full row and 13 for a 4-byte
				// row, to line up the character column.
				for (int j = 16; j >= nbytes; j--)
				{
					s_hex.append(const_.S4(9566));
				}

				for (int j = 0; j < nbytes; j++)
				{
					int index = offset + j;
					char c = (char) b[index];
					if (isNonPrintable(c))
						s_hex.append('.');
					else
						s_hex.append(c);
				}

				Log.v(tag, const_.S4(9567) + s_hex);
			}

		}
	}

	private static boolean isNonPrintable(char c)
	{
		if (c <= 159)
		{
			if (c <= 31)
				return true;
			else if (c >= 127)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public static void d(String tag, String msg)
	{
		if (FLAG)
		{
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg)
	{
		if (FLAG)
		{
			Log.e(tag, msg);
		}
	}

	public static KSLog getInstance()
	{
		return instance;
	}

	public static void i(String tag, String msg)
	{
		if (FLAG)
		{
			Log.i(tag, msg);
		}
	}

	public static void printHex(String tag, byte[] data)
	{
		if (FLAG & tag != null & data != null)
		{
			StringBuffer buf = new StringBuffer();
			buf.append(const_.S4(9568));
			buf.append(tag);
			buf.append(const_.S4(9569) + data.length + const_.S4(9570));

			Log.v(const_.S4(9571), buf.toString());
			dumpBytes(data);
		}
	}

	public static void v(String tag, String msg)
	{
		if (FLAG)
		{
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg)
	{
		if (FLAG)
		{
			Log.w(tag, msg);
		}
	}

	private KSLog()
	{
	}
}
