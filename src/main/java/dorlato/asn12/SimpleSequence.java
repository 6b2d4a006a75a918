package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

/**
 * A sequence-of whose element template is a SignedCertificate.
 */
public class SimpleSequence extends Asn1SequenceOf
{
	public SimpleSequence(String name)
	{
		// The SignedCertificate passed here is the template for each element.
		super(name, new SignedCertificate(const_.S1(525)));
	}
}
