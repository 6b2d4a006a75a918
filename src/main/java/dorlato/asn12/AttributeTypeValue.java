package dorlato.asn12;

import dorlato.asn1.ObjectIdentifier;

/**
 * The OBJECT IDENTIFIER naming an attribute type.
 */
public class AttributeTypeValue extends ObjectIdentifier
{
	public AttributeTypeValue(String name)
	{
		super(name);
	}

	/**
	 * The OID string is handed to ObjectIdentifier unchanged.
	 */
	public AttributeTypeValue(String name, String oid)
	{
		super(name, oid);
	}
}
