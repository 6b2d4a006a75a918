package dorlato.asn12;

import dorlato.asn1.Asn1Type;

/**
 * An attribute value built from the one component added to it.
 */
public class AttributeValueSet extends AttributeValue
{
	public AttributeValueSet(String name)
	{
		super(name);
	}

	/**
	 * The component's encoding becomes the value.
	 */
	public void addComponent(Asn1Type component)
	{
		// Each call goes straight to setValue; no list of components is kept here.
		setValue(component);
	}
}
