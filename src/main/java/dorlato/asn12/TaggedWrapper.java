package dorlato.asn12;

import dorlato.asn1.Asn1Integer;

/**
 * An INTEGER carried under a context tag.
 */
public class TaggedWrapper extends Asn1Integer
{
	/**
	 * This class sets no tag of its own; name only labels it.
	 */
	public TaggedWrapper(String name)
	{
		super(name);
	}
}
