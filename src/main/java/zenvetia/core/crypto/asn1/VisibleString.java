package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

/**
* This class implements the X509 VisibleString data type.
* This class can generate DER encoding.
*/
public class VisibleString
	extends Primitive
{


	public VisibleString() {
		super();
		tagNum = 26;
	}

	/**
	 * The bytes come from the platform default charset. VisibleString holds only printable ASCII,
	 * but that is not checked.
	 */
	public VisibleString(String aValue) {
		super();
		tagNum = 26;
		contents = aValue.getBytes();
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
		VisibleString data = new VisibleString();
		data.doDecode(encoded,bookmark);
		return data;
	}

	/**
	 * Throws if contents is null, for example after a failed decode.
	 */
	public String getName() {
		return new String(contents);
	}

	/**
	@param indent indentation level.
	*/
	@Override
	public void info(int indent) {
		depth = indent + 1;
		spit();
		System.out.print(StringTable.get(13395));
		System.out.println(new String(contents));
	}
}
