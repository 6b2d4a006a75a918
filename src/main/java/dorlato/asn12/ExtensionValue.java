/*
 * An Asn1SequenceOf built around a SignedCertificate component under a fixed name.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class ExtensionValue extends Asn1SequenceOf
{
	public ExtensionValue(String name)
	{
		super(name, new SignedCertificate(const_.S1(556)));
	}
}
