package dorlato.asn12;

import dorlato.asn1.BitString2;

/**
 * A BIT STRING such as a unique identifier.
 */
public class Pixel extends BitString2
{
	/**
	 * Adds nothing to BitString2; name only labels the field.
	 */
	public Pixel(String name)
	{
		super(name);
	}
}
