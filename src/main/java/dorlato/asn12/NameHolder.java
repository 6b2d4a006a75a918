package dorlato.asn12;

import dorlato.asn1.RawNode;

/**
 * A name form kept as its encoding.
 */
public class NameHolder extends RawNode
{
	/**
	 * Adds no behaviour to RawNode; name only labels the field.
	 */
	public NameHolder(String name)
	{
		super(name);
	}
}
