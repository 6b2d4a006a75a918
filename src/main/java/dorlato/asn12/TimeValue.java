package dorlato.asn12;

import dorlato.asn1.OctetString2;

/**
 * An OCTET STRING; the first, context-tagged field of the structures that hold it.
 */
public class TimeValue extends OctetString2
{
	/**
	 * This class sets no tag of its own; name only labels it.
	 */
	public TimeValue(String name)
	{
		super(name);
	}
}
