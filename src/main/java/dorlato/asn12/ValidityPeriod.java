/*
 * Holds two DateField parts in a sequence. Each has header offset 1 and CLASS_CONTEXT_B, and they
 * are told apart by setLength 0 and 1. encode rebuilds the list each time, so dates passed to the
 * setters are registered and tagged.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

public class ValidityPeriod extends Asn1Sequence
{
	private DateField notBefore;
	private DateField notAfter;

	public ValidityPeriod(String name)
	{
		super(name);

		notBefore = new DateField(const_.S1(705));
		notAfter = new DateField(const_.S1(706));

		initFields();
	}

	public void setNotBefore(DateField notBefore)
	{
		this.notBefore = notBefore;
	}

	public void setNotAfter(DateField notAfter)
	{
		this.notAfter = notAfter;
	}

	@Override
	public byte[] encode()
	{
		// Rebuilding re-applies the tag settings to a date replaced by a setter.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	public DateField getNotBefore()
	{
		return notBefore;
	}

	public DateField getNotAfter()
	{
		return notAfter;
	}

	protected void initFields()
	{
		// Only notBefore is marked optional; notAfter is added without setOptional.
		super.addComponent(notBefore); notBefore.setOptional(true);
		notBefore.setHeaderOffset(1); notBefore.setTag(CLASS_CONTEXT_B); notBefore.setLength(0);

		super.addComponent(notAfter);
		notAfter.setHeaderOffset(1); notAfter.setTag(CLASS_CONTEXT_B); notAfter.setLength(1);
	}
}
