/*
 * Bit string that caches its first encoding and carries tag number constants and fixed three-byte
 * arrays. encode fills the cache on the first call and returns it on every later call. setEncoded
 * replaces or clears the cache. getSetBitPositions reads the inherited bits array as a number and
 * reports which of its low eight bits are set.
 */
package dorlato.asn12;

import dorlato.asn1.BitString2;

import java.math.BigInteger;
import java.util.Vector;

public class KeyUsageBits extends BitString2
{
	public static final int TAG_BOOLEAN2 = 0x01;
	public static final int TAG_OBJECT_IDENTIFIER2 = 0x06;
	public static final int TAG_OCTET_STRING2 = 0x04;
	public static final int TAG_NULL2 = 0x05;
	public static final int TAG_OBJECT_DESCRIPTOR = 0x07;
	public static final int TAG_INTEGER2 = 0x02;
	public static final int TAG_BIT_STRING2 = 0x03;

	public static final byte[] ENUM_0 = { 0x0a, 0x01, 0x00 };
	public static final byte[] ENUM_1 = { 0x0a, 0x01, 0x01 };
	public static final byte[] ENUM_2 = { 0x0a, 0x01, 0x02 };
	public static final byte[] ENUM_3 = { 0x0a, 0x01, 0x03 };
	public static final byte[] ENUM_4 = { 0x0a, 0x01, 0x04 };
	public static final byte[] ENUM_5 = { 0x0a, 0x01, 0x05 };
	public static final byte[] ENUM_6 = { 0x0a, 0x01, 0x06 };
	public static final byte[] ENUM_7 = { 0x0a, 0x01, 0x07 };
	public static final byte[] ENUM_8 = { 0x0a, 0x01, 0x08 };

	private byte[] encoded;

	public KeyUsageBits()
	{
		super();
	}

	public KeyUsageBits(String name)
	{
		super(name);
	}

	@Override
	public byte[] encode()
	{
		// Once cached, later changes to the bits do not show up until setEncoded(null) clears the
		// cache.
		if (encoded == null)
			encoded = super.encode();

		return encoded;
	}

	public void setEncoded(byte[] encoded)
	{
		this.encoded = encoded;
	}

	/**
	 * Tests bits 0 to 7 of the two's-complement value built from bits, which is the low byte of
	 * the last array element, and reports bit i as position 7 - i. Example: a last byte of 0x05
	 * sets bits 0 and 2, giving positions 7 then 5. An empty array makes the BigInteger
	 * constructor throw NumberFormatException.
	 */
	public Vector getSetBitPositions()
	{
		Vector result = new Vector();

		BigInteger bi = new BigInteger(bits);

		for (int i = 0; i < 8; i++)
		{
			if (bi.testBit(i))
				result.add(new Integer((7 - i)));
		}

		return result;
	}
}
