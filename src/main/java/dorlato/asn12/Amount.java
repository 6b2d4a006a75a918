package dorlato.asn12;

import dorlato.asn1.Asn1Integer;

/**
 * An INTEGER such as a certificate serial number.
 */
public class Amount extends Asn1Integer
{
	/**
	 * Behaves exactly as Asn1Integer; name only labels the field.
	 */
	public Amount(String name)
	{
		super(name);
	}
}
