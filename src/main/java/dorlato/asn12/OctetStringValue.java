/*
 * Extends Asn1Integer and takes a fixed default name, a given name, or a name plus a value.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import com.stealien.const_;

public class OctetStringValue extends Asn1Integer
{
	public OctetStringValue()
	{
		this(const_.S1(532));
	}

	public OctetStringValue(String name)
	{
		super(name);
	}

	public OctetStringValue(String name, Object value)
	{
		super(name, value);
	}
}
