/*
 * Sequence node with a single printable-string child added in the constructor; ValidityPeriod uses
 * one for each of its dates.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1PrintableString;
import dorlato.asn1.SequenceNode;
import com.stealien.const_;

public class DateField extends SequenceNode
{
	private Asn1PrintableString timeValue;
	
	public DateField(String name)
	{
		super(name);
		timeValue = new Asn1PrintableString(const_.S1(692));
		initFields();
	}
	
	protected void initFields()
	{
		super.addChild(timeValue);
	}
}
