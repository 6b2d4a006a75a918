package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

import java.io.UnsupportedEncodingException;

/**
* This class implements the X509 UTF8String data type.
* This class can generate DER encoding.
*/
public class UTF8String
	extends Primitive
{

	public UTF8String() {
		super();
		tagNum = 12;
	}

	public UTF8String(String aValue) {
		super();
		tagNum = 12;
		try {
			// Any string is accepted. The JVM always supports UTF8, so the catch is not expected
			// to run, and if it did, contents would stay null.
			contents = aValue.getBytes("UTF8");
		} catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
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
		UTF8String data = new UTF8String();
		data.doDecode(encoded,bookmark);
		return data;
	}

	public String getName() {
		// Returns null if contents cannot be decoded as UTF8.
		String result = null;
		try {
			result = new String(contents,"UTF8");
		} catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses the platform default charset, which can differ from getName for non-ASCII data.
	 */
	public String getNameNonUTF8() {
		return new String(contents);
	}

	/**
	@param indent indentation level.
	*/
	@Override
	public void info(int indent) {
		depth = indent + 1;
		spit();
		System.out.print(StringTable.get(13394));
		System.out.println(new String(contents));
	}
}
