package dorlato.asn12;

import dorlato.asn1.ObjectIdentifier;

/**
 * The OBJECT IDENTIFIER heading a policy entry.
 */
public class OidValue extends ObjectIdentifier
{
	/**
	 * Adds nothing to ObjectIdentifier; name only labels the field.
	 */
	public OidValue(String name)
	{
		super(name);
	}
}
