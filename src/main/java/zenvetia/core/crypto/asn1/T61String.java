package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

/**
* This class implements the X509 T61String data type.
* This class can generate DER encoding.
*/
public class T61String
	extends Primitive
{

	public T61String() {
		super();
		tagNum = 20;
	}

	/**
	 * The bytes come from the platform default charset, not from T.61. Round-tripping works only
	 * on the same platform.
	 */
	public T61String(String aValue) {
		super();
		tagNum = 20;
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
		T61String data = new T61String();
		data.doDecode(encoded,bookmark);
		return data;
	}

	/**
	 * Decodes with the default charset and does not map T.61 characters.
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
		System.out.print(StringTable.get(13387));
		System.out.println(new String(contents));
	}
}
