package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

/**
 * The Validity holds three optional tagged fields.
 */
public class Validity extends Asn1Sequence
{
	/**
	 * Three optional fields, all tagged 0x80 and distinguished by lengths 0, 1 and 2 passed to
	 * setLength.
	 */
	private TimeValue notBeforeTime = new TimeValue(const_.S1(568));
	private AttributeList notBefore = new AttributeList(const_.S1(569));
	private Amount notAfter = new Amount(const_.S1(570));

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public Validity(String name)
	{
		super(name);
		initFields();
	}

	/**
	 * Set the first field.
	 *
     * @param TimeValue notBeforeTime
	 */
	public void setNotBeforeTime(TimeValue notBeforeTime)
	{
		this.notBeforeTime = notBeforeTime;
	}

	/**
	 * Set the second field.
	 *
     * @param AttributeList notBefore
	 */
	public void setNotBefore(AttributeList notBefore)
	{
		this.notBefore = notBefore;
	}

	/**
	 * Set the third field.
	 *
     * @param Amount amount
	 */
	public void setNotAfter(Amount amount)
	{
		notAfter = amount;
	}

	@Override
	public byte[] encode()
	{
		// Rebuilding re-applies the tag, header offset and length settings to any field replaced
		// by a setter.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Get the third field.
	 *
	 * @return Amount amount
	 */
	public Amount getNotAfter()
	{
		return notAfter;
	}

	/**
	 * Get the second field.
	 *
	 * @return AttributeList
	 */
	public AttributeList getNotBefore()
	{
		return notBefore;
	}
	
	/**
	 * Get the first field.
	 *
	 * @return TimeValue notBeforeTime
	 */
	public TimeValue getNotBeforeTime()
	{
		return notBeforeTime;
	}
	
	protected void initFields()
	{
		// The settings follow addComponent and act on the current instance. A replacement field
		// needs initFields to run again.
		super.addComponent(notBeforeTime);
		notBeforeTime.setOptional(true);
		notBeforeTime.setHeaderOffset(1);
		notBeforeTime.setTag((byte)-128); // 0x80
		// 0 for the first field, then 1 and 2 for the next ones.
		notBeforeTime.setLength(0);

		super.addComponent(notBefore);
		notBefore.setOptional(true);
		notBefore.setHeaderOffset(1);
		notBefore.setTag((byte)-128); // 0x80
		notBefore.setLength(1);

		super.addComponent(notAfter);
		notAfter.setOptional(true);
		notAfter.setHeaderOffset(1);
		notAfter.setTag((byte)-128); // 0x80
		notAfter.setLength(2);
	}
}
