package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

public class Sequence
	extends Constructed
{

	public Sequence() {
		super();
		// 0x10 is the universal SEQUENCE tag number. Constructed.doTag adds the constructed bit
		// when encoding.
		tagNum = 0x10;
		typeName = StringTable.get(13385);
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
		Sequence data = new Sequence();
		data.doDecode(encoded,bookmark);
		return data;
	}
}
