package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

import java.io.IOException;

import zenvetia.core.provider.ZenveTia;

/**
<p>
Primitive encoding/decoding and Asn1 creation from encoded data.
</p>
*/
public class Primitive
	extends Asn1
{
	protected byte[] contents;

	protected static String errorCode = "";
	protected static String errorMsg = "";


	/**
	* data constructor.
	*/
	public Primitive() {
		super();
	}

	/**
	* Copies the encoding of another element and replaces its first tag octet.
	* @param tag tag octet.
	* @param data element whose encoding is copied.
	*/
	protected Primitive(byte tag, Asn1 data) {
		// The clone keeps the source element's encoding untouched while only the first octet is
		// changed.
		super();
		try {
			encoded = data.encode().clone();
			encoded[0] = tag;
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}


/**
<p>
Creates an Asn1 instance from encoded data.
</p>
@param encoded encoded data to be decoded.
@param bookmark offset to be decoded: this should point to the first tag
octet of the data to process.
@return the decoded data Asn1 instance.
@throws Asn1Exception DER decoding error.
@see Asn1
*/
	public static Asn1 decode(byte[] encoded, int[] bookmark)
		throws Asn1Exception
	{
		// The top two bits of the first octet give the class: 0 is universal, and 0x80 (read as
		// -128 in a signed byte) is context-specific. Any other class is rejected.
		byte classType = (byte)(encoded[bookmark[0]] & ~0x3F);
		// Only the low five bits are kept, so a high-tag-number form (0x1F) is never followed into
		// later octets.
		byte tag= (byte)(encoded[bookmark[0]] & 0x1F);
		if(classType==0) {
			try {
				switch(tag) {
				case 2:
					return Integer.decode(encoded,bookmark);
				case 1:
					return Boolean.decode(encoded,bookmark);
				case 10:
					return Enumerated.decode(encoded,bookmark);
				case 3:
					return BitString.decode(encoded,bookmark);
				case 4:
					return OctetString.decode(encoded,bookmark);
				case 5:
					return Null.decode(encoded,bookmark);
				case 6:
					return zenvetia.core.crypto.asn1.Oid.decode(encoded,bookmark);
				case 24:
					return GeneralizedTime.decode(encoded,bookmark);
				case 12:
					return UTF8String.decode(encoded,bookmark);
				case 30:
					return BMPString.decode(encoded,bookmark);
				case 19:
					return PrintableString.decode(encoded,bookmark);
				case 20:
					return T61String.decode(encoded,bookmark);
				case 22:
					return IA5String.decode(encoded,bookmark);
				case 23:
					return UTCTime.decode(encoded,bookmark);
				case 27:
					return GeneralString.decode(encoded,bookmark);
				case 26:
					return VisibleString.decode(encoded,bookmark);
				}
			} catch(Asn1Exception ex) {
				errorMsg = StringTable.get(13377);
				errorCode = StringTable.get(13376);
				ZenveTia.setStatus(StringTable.get(13375));
				throw new Asn1Exception();
			} finally {
				// This runs on every exit from the try, including a successful return, so it
				// overwrites the status set in the catch.
				ZenveTia.setStatus(StringTable.get(13378));
			}
			// universal tag without a decoder
			try {
				errorMsg = StringTable.get(13377);
				errorCode = StringTable.get(13376);
				ZenveTia.setStatus(StringTable.get(13375));
				throw new Asn1Exception(StringTable.get(13374)+tag);
			} finally {
				ZenveTia.setStatus(StringTable.get(13378));
			}
		} else if(classType==-128) {
			// A context-specific element keeps its raw contents unparsed. Its class and tag number
			// are stored so that doTag can rebuild the same first octet.
			Primitive p = new Primitive();
			p.doDecode(encoded,bookmark);
			p.classType = classType;
			p.tagNum = tag;
			return p;
		} else {
			throw new Asn1Exception(StringTable.get(13379)+tag);
		}
	}

	/**
	 * Renders one byte as two lowercase hex digits, for example -1 (0xFF) becomes "ff". Masking
	 * with 0x0F drops the sign extension that comes from the shift.
	 */
	private static final String hexDigit(byte number) {
		char[] digits = new char[2];
		char d = (char)((number >> 4) & 0x0F);
		if(d > 9) {
			d -= 10;
			d += 97;
		} else {
			d += 48;
		}
		digits[0] = d;
		d = (char)(number & 0x0F);
		if(d > 9) {
			d -= 10;
			d += 97;
		} else {
			d += 48;
		}
		digits[1] = d;
		return new String(digits);
	}



	@Override
	protected byte[] doContents()
		throws IOException
	{
		return contents;
	}

	@Override
	protected void doDecode(byte[] data, int[] bookmark) {
		// A negative offset leaves contents unchanged, so contents stays null on a fresh instance.
		int off = decodeLengthOctets(data,bookmark);
		if(off<0) return;
		// The value in bookmark[1] is taken as the end of this element's contents, so the length
		// is that end minus the contents start.
		byte[] contents = new byte[bookmark[1]-off];
		this.contents=contents;
		System.arraycopy(data,off,contents,0,contents.length);
	}

	/**
	@param encoded put there first tag octet.
	*/
	@Override
	protected void doTag(byte[] encoded) {
		// If classType and tagNum already overlap, the OR merges their bits and does not validate
		// them.
		encoded[0] = (byte)(classType | (byte)tagNum);
	}

	public byte[] getBytes() {
		return contents;
	}


	/**
	@param indent indentation level.
	*/
	@Override
	public void info(int indent) {
		depth = indent+1;
		spit();
		System.out.print(StringTable.get(13380));
		printHex(contents);
	}

	protected void printHex(byte[] bytes) {
		StringBuffer str = new StringBuffer();
		if(bytes!=null) {
			for(int idx=0;idx<bytes.length;idx++) {
				// A new line and indentation start every 32 bytes.
				if(idx%32==0) {
					str.append(StringTable.get(13381));
					for(int i=0;i<depth;i++)
						str.append(StringTable.get(13382));
				}
				str.append(hexDigit(bytes[idx])+StringTable.get(13383));
			}
		}
		System.out.println(str.toString());
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
