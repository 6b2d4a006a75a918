/*
 * A five-child sequence: an AlgorithmHeader, two BooleanNode children, a KeyUsageBits and one more
 * BooleanNode. The constructor builds defaults and adds them once through addComponents. That
 * method also gives each child header offset 1, the context tag class and a setLength value
 * counting 0 to 4 in add order. typeField and extra are marked optional; the three BooleanNode
 * children are not.
 */
package dorlato.asn12;

import com.stealien.const_;

public class KeyUsageInfo extends dorlato.asn1.Asn1Sequence
{

    private AlgorithmHeader typeField;
    private dorlato.asn1.BooleanNode valueField;
    private dorlato.asn1.BooleanNode nameField;
    private KeyUsageBits extra;
    private dorlato.asn1.BooleanNode flags;


    /**
     * Constructor
     */
    public KeyUsageInfo(final String label)
    {
        super(label);
        this.typeField = new AlgorithmHeader(const_.S1(789));
        this.valueField = new dorlato.asn1.BooleanNode(const_.S1(790));
        this.nameField = new dorlato.asn1.BooleanNode(const_.S1(791));
        this.extra = new KeyUsageBits(const_.S1(792));
        this.flags = new dorlato.asn1.BooleanNode(const_.S1(793));
        addComponents();
    }


    public void setValueField(final dorlato.asn1.BooleanNode valueField)
    {
        this.valueField = valueField;
    }


    public void setTypeField(final AlgorithmHeader typeField)
    {
        this.typeField = typeField;
    }


    public void setExtra(final KeyUsageBits extra)
    {
        this.extra = extra;
    }


    public void setNameField(final dorlato.asn1.BooleanNode nameField)
    {
        this.nameField = nameField;
    }


    public void setFlags(final dorlato.asn1.BooleanNode flags)
    {
        this.flags = flags;
    }


    public dorlato.asn1.BooleanNode getNameField()
    {
        return this.nameField;
    }


    public AlgorithmHeader getTypeField()
    {
        return this.typeField;
    }


    public dorlato.asn1.BooleanNode getFlags()
    {
        return this.flags;
    }


    public dorlato.asn1.BooleanNode getValueField()
    {
        return this.valueField;
    }


    public KeyUsageBits getExtra()
    {
        return this.extra;
    }


    /**
     * add all the children
     */
    protected void addComponents()
    {
        // Each setLength value follows add order, from 0 for this child to 4 for flags. Keep that
        // pairing when adding or moving a child.
        super.addComponent(this.typeField);
        this.typeField.setOptional(true);
        this.typeField.setHeaderOffset(1);
        this.typeField.setTag(CLASS_CONTEXT_B);
        this.typeField.setLength(0);

        // Not marked optional, unlike typeField.
        super.addComponent(this.valueField);
        this.valueField.setHeaderOffset(1);
        this.valueField.setTag(CLASS_CONTEXT_B);
        this.valueField.setLength(1);

        super.addComponent(this.nameField);
        this.nameField.setHeaderOffset(1);
        this.nameField.setTag(CLASS_CONTEXT_B);
        this.nameField.setLength(2);

        // Optional like typeField. The BooleanNode children before and after it are not.
        super.addComponent(this.extra);
        this.extra.setOptional(true);
        this.extra.setHeaderOffset(1);
        this.extra.setTag(CLASS_CONTEXT_B);
        this.extra.setLength(3);

        super.addComponent(this.flags);
        this.flags.setHeaderOffset(1);
        this.flags.setTag(CLASS_CONTEXT_B);
        this.flags.setLength(4);
    }

}
