/*
 * A sequence-of TbsCertificate items. Before appending an item, addItem retags it with header
 * offset 2, the context tag class and the given index as its length.
 */
package dorlato.asn12;

import com.stealien.const_;

public class AttributeList extends dorlato.asn1.Asn1SequenceOf
{


    /**
     * Constructor
     */
    public AttributeList(final String name)
    {
        super(name, new TbsCertificate(const_.S1(757)));
    }


    public void addItem(final TbsCertificate item, final int index)
    {
        item.setHeaderOffset(2);
        item.setTag(CLASS_CONTEXT_B);
        item.setLength(index);
        components.addElement(item);
    }

}
