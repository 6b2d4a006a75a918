/*
 * Pairs two optional SimpleSequence values, each with header offset 1 and CLASS_CONTEXT_B, using
 * setLength 0 for the first and 1 for the second. The setters change only the fields, and
 * initFields, which registers and tags the components, runs from the constructor.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

public class AttributePair extends Asn1Sequence
{
	private SimpleSequence first;
	private SimpleSequence second;

	public AttributePair(String name)
	{
		super(name);

		first = new SimpleSequence(const_.S1(703));
		second = new SimpleSequence(const_.S1(704));

		initFields();
	}

	public void setFirst(SimpleSequence first)
	{
		this.first = first;
	}

	public void setSecond(SimpleSequence second)
	{
		this.second = second;
	}

	public SimpleSequence getSecond()
	{
		return second;
	}

	/**
	 * Each part is added first and then marked optional and tagged.
	 */
	protected void initFields()
	{
		super.addComponent(first); first.setOptional(true);
		first.setHeaderOffset(1); first.setTag(CLASS_CONTEXT_B); first.setLength(0);

		super.addComponent(second); second.setOptional(true);
		second.setHeaderOffset(1); second.setTag(CLASS_CONTEXT_B); second.setLength(1);
	}

	public SimpleSequence getFirst()
	{
		return first;
	}
}
