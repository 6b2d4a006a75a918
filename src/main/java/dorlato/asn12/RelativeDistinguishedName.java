/*
 * A SetOf2 of AttributeTypeAndValue2 components, with a fixed default name for the no-argument
 * constructor.
 */
package dorlato.asn12;

import dorlato.asn1.SetOf2;
import com.stealien.const_;

public class RelativeDistinguishedName extends SetOf2
{
	public RelativeDistinguishedName()
	{
		this(const_.S1(557));
	}

	public RelativeDistinguishedName(String name)
	{
		super(name, new AttributeTypeAndValue2(const_.S1(558)));
	}
}
