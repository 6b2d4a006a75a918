package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

public class SetOf
	extends Constructed
{

	public SetOf() {
		super();
		// 0x11 is the universal SET tag number. The order of elements is left to Constructed and
		// is not sorted here.
		tagNum = 0x11;
		typeName = StringTable.get(13386);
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
		SetOf data = new SetOf();
		data.doDecode(encoded,bookmark);
		return data;
	}
}
