package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

/**
 * The AttributeTypeAndValue2 holds an attribute type and its value.
 */
public class AttributeTypeAndValue2 extends Asn1Sequence
{
	/**
	 * Encoded as type, then value.
	 */
	private AttributeTypeValue type = new AttributeTypeValue(const_.S1(635));
	private AttributeValue value = new AttributeValue(const_.S1(636));

	/**
	 * ctor
	 */
	public AttributeTypeAndValue2()
	{
		this(const_.S1(634));
	}

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public AttributeTypeAndValue2(String name)
	{
		super(name);
		initFields();
	}
 
	/**
	 * Set the attribute value.
	 *
     * @param AttributeValue value
	 */
	public void setValue(AttributeValue value)
	{
		// Replacing the value takes effect at the next encode(), which rebuilds the components.
		this.value = value;
	}

	/**
	 * Set the attribute type.
	 *
	 * @param AttributeTypeValue
	 */
	public void setType(AttributeTypeValue type)
	{
		this.type = type;
	}

	@Override
	public byte[] encode()
	{
		// Without rebuilding, the objects created at construction would be encoded instead of ones
		// set later.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Get the attribute type.
	 *
	 * @return AttributeTypeValue
	 */
	public AttributeTypeValue getType()
	{
		return type;
	}

	/**
	 * Get the attribute value.
	 *
	 * @return AttributeValue
	 */
	public AttributeValue getValue4()
	{
		// Same object as the value field, read by DistinguishedName when formatting.
		return value;
	}

	protected void initFields()
	{
		super.addComponent(type);
		super.addComponent(value);
	}
}
