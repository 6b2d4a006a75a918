/*
 * Holds two optional time values in a sequence, each with header offset 1 and CLASS_CONTEXT_B,
 * told apart by setLength 0 and 1. Setters only swap the field. encode clears the component list
 * and re-runs initFields, so a replaced time is registered and tagged before the parent encodes.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.UtcTime;
import com.stealien.const_;

public class AlgorithmParams extends Asn1Sequence
{
	private UtcTime first;
	private UtcTime second;

	public AlgorithmParams(String name)
	{
		super(name);

		first = new UtcTime(const_.S1(693));
		second = new UtcTime(const_.S1(694));

		initFields();
	}

	public void setFirst(UtcTime first)
	{
		this.first = first;
	}

	public void setSecond(UtcTime second)
	{
		this.second = second;
	}

	@Override
	public byte[] encode()
	{
		// Rebuilding re-applies the tag settings to a time replaced by a setter.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Components are added in a fixed order, first then second, and each node is tagged right
	 * after it is added.
	 */
	protected void initFields()
	{
		super.addComponent(first); first.setOptional(true);
		first.setHeaderOffset(1); first.setTag(CLASS_CONTEXT_B); first.setLength(0);

		super.addComponent(second); second.setOptional(true);
		second.setHeaderOffset(1); second.setTag(CLASS_CONTEXT_B); second.setLength(1);
	}

	public UtcTime getFirst()
	{
		return first;
	}

	public UtcTime getSecond()
	{
		return second;
	}
}
