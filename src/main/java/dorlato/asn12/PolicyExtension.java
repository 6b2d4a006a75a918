/*
 * A sequence-of whose element template is an ExtensionWrapper named from the string table.
 */
package dorlato.asn12;

import com.stealien.const_;

public class PolicyExtension extends dorlato.asn1.Asn1SequenceOf
{

    public PolicyExtension(final String label)
    {
        super(label, new ExtensionWrapper(const_.S1(786)));
    }

}
