package dorlato.asn12;

import dorlato.asn1.OctetString2;

/**
 * An OCTET STRING such as a key identifier.
 */
public class Index extends OctetString2
{
	/**
	 * Adds nothing to OctetString2; name only labels the field.
	 */
	public Index(String name)
	{
		super(name);
	}
}
