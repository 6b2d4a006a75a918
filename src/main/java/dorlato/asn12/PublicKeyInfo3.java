/*
 * A two-child sequence: an ElementValue followed by a RawNode. The no-argument constructor takes
 * the sequence name from the string table; the other takes it as a parameter. Both build the same
 * default children. encode clears and re-adds the current fields first, so children swapped in
 * through the setters are the ones encoded.
 */
package dorlato.asn12;

import com.stealien.const_;

public class PublicKeyInfo3 extends dorlato.asn1.Asn1Sequence
{

    private ElementValue element;
    private dorlato.asn1.RawNode digestAlg;


    public PublicKeyInfo3()
    {
        super(const_.S1(851));
        this.element = new ElementValue(const_.S1(852));
        this.digestAlg = new dorlato.asn1.RawNode(const_.S1(853));
        addComponents();
    }


    public PublicKeyInfo3(final String defaultPr)
    {
        super(defaultPr);
        this.element = new ElementValue(const_.S1(854));
        this.digestAlg = new dorlato.asn1.RawNode(const_.S1(855));
        addComponents();
    }


    public void setElement(final ElementValue element)
    {
        this.element = element;
    }


    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        super.clearComponents();
        addComponents();
        return super.encode();
    }


    public void setDigestAlg(final dorlato.asn1.RawNode digestAlg)
    {
        this.digestAlg = digestAlg;
    }


    protected void addComponents()
    {
        // element goes before digestAlg, and this order is the encoded order.
        super.addComponent(this.element);
        super.addComponent(this.digestAlg);
    }


    public ElementValue getElement()
    {
        return this.element;
    }


    public dorlato.asn1.RawNode getDigestAlg()
    {
        return this.digestAlg;
    }

}
