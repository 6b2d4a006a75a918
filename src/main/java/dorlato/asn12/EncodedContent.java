package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

/**
 * Sequence-of built on a SignerInfo2 element template, adding no behavior of its own.
 */
public class EncodedContent extends Asn1SequenceOf
{
	public EncodedContent(String name)
	{
		super(name, new SignerInfo2(const_.S1(724)));
	}
}
