package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

/**
 * A sequence-of with RelativeDistinguishedName elements.
 */
public class Shade extends Asn1SequenceOf 
{
	public Shade()
	{
		// The element template's name and this node's name both come from const_.
		super(const_.S1(554), new RelativeDistinguishedName(const_.S1(553)));
	}

	public Shade(String name)
	{
		super(name, new RelativeDistinguishedName(const_.S1(555)));
	}
}
