/*
 * Reads BER-encoded tag-length-value elements one at a time from a stream and turns universal
 * primitives into Java values: Boolean, BigInteger, byte arrays, BitString2, ObjectIdentifier,
 * String and Date. readElement reads the tag, readLength decodes the length, and readObject reads
 * and converts the content. Every byte consumed is also appended to raw, so each returned
 * TlvElement carries its complete encoding, and raw is cleared after each element. A constructed
 * element's content is captured and then the stream is rewound, so the next readElement call
 * returns its first child.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BerParser
	implements Asn1Node
{
	/**
	 * Mark-capable once the constructor has run; readElement depends on mark/reset for constructed
	 * elements.
	 */
	protected InputStream input;

	/*
	 * A record of all input for certain elements 
	 */
	protected final ByteArrayOutputStream raw;

	public BerParser(InputStream input)
	{
		// readElement rewinds over a constructed element's content, so a stream without mark
		// support is wrapped in a 16 KiB buffer first.
		if (!input.markSupported())
		{
			this.input = new BufferedInputStream(input, 16384);
		} else
		{
			this.input = input;
		}

		this.raw = new ByteArrayOutputStream(2048);
	}

	public BerParser(byte[] input)
	{
		this(new ByteArrayInputStream(input));
	}	

	/**
	 * Returns only the first element of val and ignores any trailing bytes; a constructed first
	 * element comes back with its content kept only as raw bytes.
	 */
	public static TlvElement parse(byte[] val) throws IOException {
		InputStream in = new ByteArrayInputStream(val);

		return new BerParser(in).readElement();
	}

	/**
	 * Reads exactly length content bytes (EOFException if the stream ends first), records them in
	 * raw, and converts them according to the low five tag bits. Tag number 31 has no case, so it
	 * reaches the default branch and throws.
	 */
	private Object readObject(int tag, int length)
		throws IOException
	{
		byte[] tmp = new byte[length];

		new DataInputStream(this.input).readFully(tmp);
		this.raw.write(tmp);

		switch (tag & 31)
		{
			case 1: // BOOLEAN
				// A BOOLEAN must be exactly one byte; any nonzero byte is true.
				if (length != 1)
				{
					throw new EncodingException();
				}
				return new Boolean(tmp[0] != 0);
			case 2: // INTEGER
			case 10: // ENUMERATED
				// Big-endian two's complement, so content FF decodes to -1 and 00 FF decodes to
				// 255.
				return new BigInteger(tmp);
			case 5: // NULL
				if (length != 0)
				{
					throw new EncodingException();
				}
				return null;
			case 4: // OCTET STRING
				return tmp;
			case 3: // BIT STRING
				if (length < 1)
				{
					throw new EncodingException();
				}
				// The first content byte is the count of unused trailing bits; content 06 6E 5D C0
				// yields bits 6E 5D C0 with 6 unused.
				byte[] bits = new byte[length - 1];
				System.arraycopy(tmp, 1, bits, 0, bits.length);
				return new BitString2(bits, tmp[0] & 0xFF);
			case 6: // OBJECT IDENTIFIER
				return new ObjectIdentifier(tmp);
			case 13: // RELATIVE-OID
				return new ObjectIdentifier(tmp, true);
			case 12: // character strings
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
			case 28:
			case 30:
				return readString(tag, tmp);
			case 23: // UTCTime
			case 24: // GeneralizedTime
				return readTime(tag, tmp);
			default:
				throw new EncodingException(const_.S1(2170) + tag);

		}	
	}
	/**
	 * Chooses one of three charset names from the string table: one for tag 12, one shared by tags
	 * 18 to 27, and one for tags 28 and 30. Any other tag throws.
	 */
	private String readString(int tag, byte[] value) throws IOException
	{
		switch (tag & 31)
		{
			case 12: // UTF8String
				return new String(value, const_.S1(2174));
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
				return new String(value, const_.S1(2172));
			case 28: // UniversalString
			case 30: // BMPString
				return new String(value, const_.S1(2173));
			default:
				throw new EncodingException(const_.S1(2171));
		}
	}
	
    /**
     * Decodes the text with the tag-19 charset and splits off a zone designator found by one of
     * the marker strings. A missing zone, or the suffix marker, selects a default zone. The fields
     * are then filled into a cleared Calendar set to that zone.
     */
    private Date readTime(int tag, byte[] rawtime)
        throws IOException
    {
		Calendar calendar = Calendar.getInstance();
		// clear() leaves unset fields such as seconds and milliseconds at zero rather than taking
		// them from the current time.
		calendar.clear();
        String text = readString(19, rawtime);
        String time = text;
        String tz = "";
		
        // The test is > 0, not >= 0, so a marker at position 0 is not split off as a zone.
        if (time.indexOf(const_.S1(2175)) > 0)
        {
			tz = time.substring(time.indexOf(const_.S1(2175)));
			time = time.substring(0, time.indexOf(const_.S1(2175)));
        } 
		else if (time.indexOf(const_.S1(2177)) > 0)
        {
			tz = time.substring(time.indexOf(const_.S1(2177)));
			time = time.substring(0, time.indexOf(const_.S1(2177)));
        } 
		else if (time.endsWith(const_.S1(2176)))
        {
            time = time.substring(0, time.length() - 2);
           	tz = const_.S1(2176);
        }
        
        if (tz.equals(const_.S1(2176)) || (tz.length() <= 0))
        {
			tz = const_.S1(2178);
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
        calendar.setTimeZone(TimeZone.getTimeZone(tz));

		String errString = const_.S1(2179);
		
        switch (tag & 31)
        {
            case 24: // GeneralizedTime, YYYYMMDDHH[MM[SS[.fff]]]
                // GeneralizedTime needs at least the ten characters YYYYMMDDHH.
                if (time.length() < 10)
                {
                    throw new EncodingException(errString);
                }
                try
                {
                    // Calendar months are zero-based, hence the -1; the minute starts at 0 and is
                    // overwritten below if present.
                    calendar.set(Integer.parseInt(time.substring(0, 4)),
                        Integer.parseInt(time.substring(4, 6)) - 1,
                        Integer.parseInt(time.substring(6, 8)),
                        Integer.parseInt(time.substring(8, 10)),
                        0);
                    // The cases fall through on purpose. For a 14-character YYYYMMDDHHMMSS value,
                    // seconds come from characters 12 to 13 and then minutes from 10 to 11. A
                    // 12-character value sets only minutes, and any other length keeps only the
                    // hour.
                    switch(time.length())
                    {
                    case 16: case 17: case 18: case 19: // Milliseconds
                        calendar.set(Calendar.MILLISECOND, Integer.parseInt(time.substring(15)));
                    case 14: //  Seconds
                        calendar.set(Calendar.SECOND, Integer.parseInt(time.substring(12,14)));
                    case 12: // Minutes
                        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(10,12)));
                    }

                }
                catch (NumberFormatException e)
                {
                    throw new EncodingException(errString);
                }
                break;
                                            
            case 23: // UTCTime, YYMMDDHHMMSS
                if (time.length() < 10)
                {
                    throw new EncodingException(errString);
                }
                try
                {
                    // For example, 49 becomes 2049 and 50 becomes 1950; the fields are read from
                    // text, the string before the zone split.
                    int year = Integer.parseInt(text.substring(0, 2));
                    if (year < 50) year += 2000; else year += 1900;  // two-digit year: below 50 means 20xx
                    calendar.set(year,
                        Integer.parseInt(text.substring(2, 4)) - 1,
                        Integer.parseInt(text.substring(4, 6)),
                        Integer.parseInt(text.substring(6, 8)),
                        Integer.parseInt(text.substring(8, 10)));
                    calendar.set(Calendar.SECOND, Integer.parseInt(text.substring(10, 12)));
                }
                catch (NumberFormatException e)
                {
                    throw new EncodingException(errString);
                }
                break;
        }

        return calendar.getTime();
    }

	/**
	 * In short form the high bit is clear and the byte itself is the length (0 to 127). In long
	 * form the low seven bits count the big-endian length bytes that follow. For example, 82 01 00
	 * reads two bytes and returns 256.
	 */
	private int readLength()
		throws IOException
	{
		int length = this.input.read();
		if (length == -1)
		{
			throw new EOFException();
		}
		this.raw.write(length);

		if ((length & 128) == 0)
		{
			return length;
		}

		// A first byte of 255 is rejected, and so is a count above four, which could not fit in an
		// int.
		if (length >= 255 || (length & 127) > 4)
		{
			throw new EncodingException();
		}

		byte[] lengthBytes = new byte[length & 127];

		new DataInputStream(this.input).readFully(lengthBytes);
		this.raw.write(lengthBytes);

		BigInteger value = new BigInteger(1, lengthBytes);
		// More than 31 bits would make intValue negative, so 84 80 00 00 00 is rejected.
		if (value.bitLength() > 31)
		{
			throw new EncodingException();
		}

		return value.intValue();
	}
	
	/**
	 * Delegates to InputStream.skip, which may skip fewer than n bytes; skipped bytes are not
	 * added to raw.
	 */
	public void skip(int n) throws IOException {
		this.input.skip(n);
	}

	/**
	 * Reads a single-byte tag, the length and then the content. The constructed bit is checked
	 * before the class, so constructed elements of any class are accepted. Primitive application
	 * and private elements throw.
	 */
	public TlvElement readElement()
		throws IOException
	{
		TlvElement element;

		int tag = this.input.read();
		if (tag == -1)
		{
			throw new EOFException();
		}

		this.raw.write(tag);

		int length = readLength();

		if ((tag & 0x20) != 0)
		{
			// constructed: keep the raw bytes, then rewind so the children are read next
			this.input.mark(Math.max(length, 2048));
			
			// The mark's read limit covers at least length bytes, so reset still works after the
			// whole content has been read.
			byte[] tmp = new byte[length];
			new DataInputStream(this.input).readFully(tmp);
			this.raw.write(tmp);
			// raw now holds the tag, the length and all content bytes, which is the complete
			// encoding of the constructed element.
			element = new TlvElement(tag, length, this.UNPARSED, this.raw.toByteArray());
	
			// Rewinding to the start of the content means the caller's next readElement returns
			// the first child, not the next sibling.
			this.input.reset();
			this.raw.reset();

			return element;
		}

		switch (tag & 0xC0)
		{
			case 0x00: // universal
				element = new TlvElement(tag, length, readObject(tag, length), this.raw.toByteArray());
				break;
			case 0x40: // application
				throw new EncodingException(const_.S1(2181));
			case 0x80: // context-specific
				// Context-specific primitives are not interpreted; their content bytes become the
				// value.
				byte[] tmp = new byte[length];
				new DataInputStream(this.input).readFully(tmp);
				this.raw.write(tmp);

				element = new TlvElement(tag, length, tmp, this.raw.toByteArray());
				break;
			case 0xC0: // private
				throw new EncodingException(const_.S1(2180));
			default:
				throw new EncodingException(const_.S1(2180));
		}

		// raw is cleared so the next element's raw bytes start at its own tag.
		this.raw.reset();

		return element;
	}

}
