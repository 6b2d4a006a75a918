/*
 * Represents an object identifier as an array of integer arcs built from dotted text, from encoded
 * content bytes or from an int array. The relative flag decides whether the first two arcs share
 * one encoded value. getEncoded builds the base-128 bytes on first use and caches them, and
 * toString does the same for the dotted text. Equality, ordering and hash depend only on the arcs,
 * so identifiers built from different sources match when their arcs match.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;

public class ObjectIdentifier
	implements Cloneable, Comparable, Serializable
{

    /**
     * Cached content bytes: null until supplied or first built by getEncoded, and transient, so
     * getEncoded rebuilds them after deserialisation.
     */
    private transient byte[] encoded;
	/**
	 * The only field read by equals, compareTo and hashCode.
	 */
	private int[] arcs;
	private transient String text;
	
	private boolean relative;

	private ObjectIdentifier()
	{
	}

	public ObjectIdentifier(InputStream in, int length) throws IOException
	{
		this(in, length, false);
	}

	/**
	 * Reads exactly length bytes from in, or throws EOFException if the stream ends first.
	 */
	public ObjectIdentifier(InputStream in, int length, boolean relative)
		throws IOException
	{
		this.encoded = new byte[length];
		
		new DataInputStream(in).readFully(encoded);

		this.relative = relative;
		try
		{
			this.arcs = decodeArcs(encoded, relative);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	public ObjectIdentifier(String dotNotation)
	{
		this(dotNotation, false);
	}

	public ObjectIdentifier(String dotNotation, boolean relative)
	{
		this.relative = relative;
		
		// The text as given is kept, so toString returns it unchanged, including any prefix that
		// parseArcs strips.
		this.text = dotNotation;

		this.arcs = parseArcs(dotNotation);

	}

	public ObjectIdentifier(byte[] encoded)
		throws IOException
	{
		this(encoded, false);
	}

	public ObjectIdentifier(byte[] encoded, boolean relative)
		throws IOException
	{
		// The copy keeps later changes to the caller's array from altering this identifier.
		this.encoded = encoded.clone();

		this.relative = relative;
		
        try
		{
	        this.arcs = decodeArcs(this.encoded, relative);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	public ObjectIdentifier(int[] arcs) 
	{
		this(arcs, false);
	}

	public ObjectIdentifier(int[] arcs, boolean relative)
	{
		if (arcs == null || arcs.length == 0)
		{
			throw new IllegalArgumentException();
		}
		this.arcs = arcs.clone();
		this.relative = relative;

	}

	/*
	 * Writes one arc in base 128, the high bit set on every byte but the
	 * last. Arcs of 268435456 and more are not written.
	 */
	private static void encodeArc(ByteArrayOutputStream out, int arc)
	{
		// Example: 840 >>> 7 is 6, giving byte 0x86, and 840 & 0x7F is 0x48, so 840 encodes as 86
		// 48.
		if (arc < 128)
			out.write(arc);
		else if (arc < 16384)
		{
			out.write(0x80 | (arc >>> 7));
			out.write(arc & 0x7F);
		}
		else if (arc < 2097152)
		{
			out.write(0x80 | (arc >>> 14));
			out.write(0x80 | ((arc >>> 7) & 0xFF));
			out.write(arc & 0x7F);
		}
		else if (arc < 268435456)
		{
			out.write(0x80 | (arc >>> 21));
			out.write(0x80 | ((arc >>> 14) & 0xFF));
			out.write(0x80 | ((arc >>> 7) & 0xFF));
			out.write(arc & 0x7F);
		}
	}

	/**
	 * Drops a four-character prefix when the text starts with either of two marker strings, then
	 * splits on the separator set; StringTokenizer skips empty tokens. A non-numeric token throws
	 * NumberFormatException.
	 */
	private static int[] parseArcs(String dotNotation)
		throws NumberFormatException
	{
		if (dotNotation.startsWith(const_.S1(2166)) || dotNotation.startsWith(const_.S1(2167)))
		{
			dotNotation= dotNotation.substring(4);
		}
		StringTokenizer t = new StringTokenizer(dotNotation, const_.S1(2168));

		if (t.countTokens() == 0)
		{
			throw new IllegalArgumentException();
		}

		int[] arcs = new int[t.countTokens()];

		for (int i = 0; t.hasMoreTokens(); ++i)
		{
			arcs[i] = Integer.parseInt(t.nextToken());
		}

		return arcs;
	}

	/*
	 * Unless relative, the first byte holds the first two arcs (first * 40 + second).
	 */
	private static int[] decodeArcs(byte[] encoded, boolean relative)
		throws EncodingException
	{
		// Each arc takes at least one byte, so length+1 slots are enough even when the first value
		// yields two arcs; the array is trimmed at the end.
		int[] arcs = new int[encoded.length + 1];
		int n;

		int pos = 0;
		if (!relative && encoded.length > 0)
		{
			int k = 0, b;
			do
			{
				b = encoded[pos++] & 0xFF;
				k = (k << 7) | (b & 0x7F);
				// A last byte that still has the continuation bit set means the input is
				// truncated.
				if (pos >= encoded.length && (b & 0x80) != 0)
				{
					throw new EncodingException();
				}
			}
			while ((b & 0x80) != 0);
			// A first value of 43 gives arcs 1 and 3; a value of 85 (at least 80) gives arcs 2 and
			// 5.
			arcs[0] = k < 80 ? k / 40 : 2;
			arcs[1] = k < 80 ? k % 40 : k - 80;

			n = 2;
		}
		else
		{
			n = 0;
		}

		while (pos < encoded.length)
		{
			int k;
			do
			{
				k = encoded[pos++] & 0xFF;
				// arcs[n] starts at zero from the allocation, so each byte shifts in seven more
				// bits.
				arcs[n] <<= 7;
				arcs[n] |= k & 0x7F;
				if (pos >= encoded.length && (k & 0x80) != 0)
				{
					throw new EncodingException(const_.S1(2169));
				}
			}
			while ((k & 0x80) != 0);

			++n;
		}

		if (n != arcs.length)
		{
			int[] tmp = new int[n];
			System.arraycopy(arcs, 0, tmp, 0, n);
			arcs = tmp;
		}

		return arcs;
	}

	/**
	 * The new identifier is always non-relative, whatever this one is; getRoot and getParent build
	 * theirs the same way.
	 */
	public ObjectIdentifier append(int id)
	{
		int[] tmp = new int[arcs.length + 1];
		System.arraycopy(arcs, 0, tmp, 0, arcs.length);
		tmp[tmp.length - 1] = id;
		return new ObjectIdentifier(tmp);
	}

	public int[] getArcs()
	{
		return arcs.clone();
	}

	/**
	 * Returns the first two arcs, or this identifier itself when it has two or fewer.
	 */
	public ObjectIdentifier getRoot()
	{
		if (arcs.length <= 2)
		{
			return this;
		}
		else
		{
			int[] tmp = new int[2];
			System.arraycopy(arcs, 0, tmp, 0, 2);
			return new ObjectIdentifier(tmp);
		}
	}

	public ObjectIdentifier getParent()
	{
		// A single arc has no parent, so null is returned.
		if (arcs.length == 1)
		{
			return null;
		}
		else
		{
			int[] tmp = new int[arcs.length - 1];
			System.arraycopy(arcs, 0, tmp, 0, tmp.length);
			return new ObjectIdentifier(tmp);
		}
	}

	public boolean isRelative() {
		return relative;
	}
	
	/**
	 * For a non-relative identifier the first value is arcs[0]*40 + arcs[1], so 1.2.840 encodes as
	 * 2A 86 48. A one-arc identifier encodes arcs[0]*40 alone. The clone keeps callers from
	 * changing the cache.
	 */
	public byte[] getEncoded()
    {
        if (this.encoded == null)
		{
			ByteArrayOutputStream
			out = new ByteArrayOutputStream();

			int pos = 0;

			if (!this.relative)
			{
				int first = this.arcs[0] * 40;
				pos = 1;
				
				if (this.arcs.length > 1)
				{
					pos = 2;
					first += this.arcs[1];
				}
				
				encodeArc(out, first);
			}
			
			while (pos < this.arcs.length)
			{
				encodeArc(out, arcs[pos]);	

				++pos;
			}
			this.encoded = out.toByteArray();
        }

        return this.encoded.clone();
    }
	
	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		ObjectIdentifier c = new ObjectIdentifier();
		c.arcs = this.arcs;
		c.text = this.text;
		
		return c;
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o)
	{
		// Compares arc by arc, and a prefix sorts first: 1.2 < 1.2.3 < 1.3.
		if (o == this)
		{
			return 0;
		}

        int[] tmp = ((ObjectIdentifier)o).arcs;

		for (int i = 0, l = Math.min(this.arcs.length, tmp.length); i < l; ++i)
		{
			if (this.arcs[i] != tmp[i])
			{
				return (this.arcs[i] < tmp[i]) ? -1 : 1;
			}
		}

		return (this.arcs.length == tmp.length)
			? 0
			: ((this.arcs.length < tmp.length)
				? -1
				: 1);
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (!(o instanceof ObjectIdentifier))
		{
			return false;
		}

		return Arrays.equals(this.arcs, ((ObjectIdentifier)o).arcs);
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Each arc is shifted left by its index (mod 32) and summed; for 1.2.3 that is 1 + 4 + 12
		// = 17.
		int hashCode = 0;

		for (int i = 0; i < this.arcs.length; ++i)
		{
			hashCode += (this.arcs[i] << (i & 31));
		}

		return hashCode;
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if (this.text != null)
		{
			return this.text;
		}

		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < this.arcs.length; ++i)
		{
			// The mask prints an arc with its top bit set as a positive unsigned number.
			buffer.append(this.arcs[i] & 0xFFFFFFFFL);

			if (i < (this.arcs.length - 1))
			{
				buffer.append('.');
			}
		}

		return this.text = buffer.toString();
	}
}
