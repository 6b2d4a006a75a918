/*
 * A sequence of two Asn1Integer children, first then second. The constructor builds them with
 * names from the string table and adds them once through addComponents. The setters replace the
 * fields and the getters return them.
 */
package dorlato.asn12;

import com.stealien.const_;

public class NamedPair extends dorlato.asn1.Asn1Sequence
{

    private dorlato.asn1.Asn1Integer first;
    private dorlato.asn1.Asn1Integer second;


    /**
     * Constructor
     */
    public NamedPair(final String name)
    {
        super(name);
        this.first = new dorlato.asn1.Asn1Integer(const_.S1(763));
        this.second = new dorlato.asn1.Asn1Integer(const_.S1(764));
        addComponents();
    }


    public void setFirst(final dorlato.asn1.Asn1Integer first)
    {
        this.first = first;
    }


    public void setSecond(final dorlato.asn1.Asn1Integer second)
    {
        this.second = second;
    }


    /**
     * add children
     */
    protected void addComponents()
    {
        // The add order fixes the encoded order: first before second.
        super.addComponent(this.first);
        super.addComponent(this.second);
    }


    public dorlato.asn1.Asn1Integer getFirst()
    {
        return this.first;
    }


    public dorlato.asn1.Asn1Integer getSecond()
    {
        return this.second;
    }

}
