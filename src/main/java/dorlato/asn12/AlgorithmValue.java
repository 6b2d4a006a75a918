package dorlato.asn12;

import dorlato.asn1.ObjectIdentifier;

/**
 * The OBJECT IDENTIFIER of an algorithm.
 */
public class AlgorithmValue extends ObjectIdentifier
{
	/**
	 * Adds nothing to ObjectIdentifier; name only labels the field.
	 */
	public AlgorithmValue(String name)
	{
		super(name);
	}
}
