/*
 * An Asn1SequenceOf of RelativeDistinguishedName components that can compare two instances by
 * their encodings.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

import java.util.Arrays;

public class Shade extends Asn1SequenceOf 
{
	public Shade()
	{
		super(const_.S1(554), new RelativeDistinguishedName(const_.S1(553)));
	}

	public Shade(String name)
	{
		super(name, new RelativeDistinguishedName(const_.S1(555)));
	}

	/**
	 * Whether the other name has the same DER encoding.
	 */
	public boolean matches(Shade other)
	{
		// Both sides are encoded again on each call, and a null other throws NullPointerException.
		return Arrays.equals(encode(), other.encode());
	}
}
