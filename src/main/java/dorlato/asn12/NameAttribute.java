/*
 * An Asn1SequenceOf built around an Extension2 component under a fixed name.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class NameAttribute extends Asn1SequenceOf 
{
	public NameAttribute(String name)
	{
		super(name, new Extension2(const_.S1(549)));
	}
}
