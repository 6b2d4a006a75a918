package dorlato.asn12;

import dorlato.asn1.RawNode;

/**
 * An attribute value of any type, kept as its encoding.
 */
public class AttributeValue extends RawNode
{
	/**
	 * Adds no behaviour to RawNode; name only labels the field.
	 */
	public AttributeValue(String name)
	{
		super(name);
	}
}
