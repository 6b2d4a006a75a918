/*
 * An Asn1Integer subtype whose no-argument constructor supplies a fixed default name.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import com.stealien.const_;

public class BooleanValue extends Asn1Integer 
{
	public BooleanValue()
	{
		this(const_.S1(552));
	}

	public BooleanValue(String name)
	{
		super(name);
	}
}
