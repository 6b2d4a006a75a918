package dorlato.asn12;

import dorlato.asn1.RawNode;

/**
 * Algorithm parameters of any type, kept as their encoding.
 */
public class ParametersValue extends RawNode
{
	/**
	 * Adds no behaviour to RawNode; name only labels the field.
	 */
	public ParametersValue(String name)
	{
		super(name);
	}
}
