/*
 * An Asn1SequenceOf built around an ObjectIdentifier component, given a fixed name.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn1.ObjectIdentifier;
import com.stealien.const_;

public class PolicyValue extends Asn1SequenceOf 
{
	public PolicyValue(String name)
	{
		super(name, new ObjectIdentifier(const_.S1(637)));
	}
}
