package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

/**
 * Sequence-of whose element template is a ContainerSequence, with no behavior of its own.
 */
public class DigestAlgorithm extends Asn1SequenceOf
{
	public DigestAlgorithm(String name)
	{
		super(name, new ContainerSequence(const_.S1(695)));
	}
}
