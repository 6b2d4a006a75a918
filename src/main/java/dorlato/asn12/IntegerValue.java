/*
 * An Asn1Integer subtype that takes a fixed default name, a given name, or a name plus a value.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import com.stealien.const_;

public class IntegerValue extends Asn1Integer 
{
	public IntegerValue()
	{
		this(const_.S1(575)); 
	}

	public IntegerValue(String name)
	{
		super(name);
	}

	public IntegerValue(String name, Object value)
	{
		super(name, value);
	}
}
