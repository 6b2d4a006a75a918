package dorlato.asn12;

import dorlato.asn1.ObjectIdentifier;

/**
 * The OBJECT IDENTIFIER heading a qualifier entry.
 */
public class ElementValue extends ObjectIdentifier
{
	/**
	 * Adds nothing to ObjectIdentifier; name only labels the field.
	 */
	public ElementValue(String name)
	{
		super(name);
	}
}
