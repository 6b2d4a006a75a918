package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

/**
* This class implements the X509 PrintableString data type.
* This class can generate DER encoding.
*/
public class PrintableString
	extends Primitive
{

	public PrintableString() {
		super();
		tagNum = 19;
	}

	/**
	 * The bytes come from the platform default charset, so any non-ASCII input depends on the
	 * platform.
	 */
	public PrintableString(String aValue) {
		super();
		tagNum = 19;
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
		PrintableString data = new PrintableString();
		data.doDecode(encoded,bookmark);
		return data;
	}

	/**
	 * Decodes with the platform default charset, and throws if contents is null.
	 */
	public String getName() {
		return new String(contents);
	}


	/**
	@param indent indentation level.
	*/
	@Override
	public void info(int indent) { 
		depth = indent+1;
		spit();
		System.out.print(StringTable.get(13384));
		System.out.println(new String(contents));
	}
}
