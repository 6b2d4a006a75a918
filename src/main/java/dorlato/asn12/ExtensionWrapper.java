/*
 * A two-child sequence: an OidValue followed by an optional sequence-of PublicKeyInfo3 elements.
 * Both constructors build the same defaults and differ only in where the name comes from. encode
 * clears the children and re-adds the current fields, so a replaced oid or value is the one
 * encoded.
 */
package dorlato.asn12;

import com.stealien.const_;

public class ExtensionWrapper extends dorlato.asn1.Asn1Sequence
{

    private OidValue oid;
    private dorlato.asn1.Asn1SequenceOf value;


    public ExtensionWrapper()
    {
        super(const_.S1(844));
        this.oid = new OidValue(const_.S1(845));
        this.value = new dorlato.asn1.Asn1SequenceOf(const_.S1(847), new PublicKeyInfo3(const_.S1(846)));
        addComponents();
    }


    public ExtensionWrapper(final String defaultPr)
    {
        super(defaultPr);
        this.oid = new OidValue(const_.S1(848));
        this.value = new dorlato.asn1.Asn1SequenceOf(const_.S1(850), new PublicKeyInfo3(const_.S1(849)));
        addComponents();
    }


    public void setOid(final OidValue oid)
    {
        this.oid = oid;
    }


    public void setValue(final dorlato.asn1.Asn1SequenceOf value)
    {
        this.value = value;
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


    public OidValue getOid()
    {
        return this.oid;
    }


    protected void addComponents()
    {
        super.addComponent(this.oid);
        super.addComponent(this.value);
        // The optional flag goes on whichever object is in the field when it is added, so each
        // rebuild applies it to a replacement too.
        this.value.setOptional(true);
    }


    public dorlato.asn1.Asn1SequenceOf getValue6()
    {
        return this.value;
    }

}
