/*
 * A two-child ASN.1 sequence: a BitString2 followed by an Asn1Integer. The constructor builds
 * default children and adds them once. The setters only swap the fields. encode clears the
 * component list and re-adds the current fields, version then serial, so a replacement set after
 * construction is the one encoded.
 */
package dorlato.asn12;

import com.stealien.const_;

public class AlgorithmIdentifier3 extends dorlato.asn1.Asn1Sequence
{

    private dorlato.asn1.BitString2 version;
    private dorlato.asn1.Asn1Integer serial;


    /**
     * Constructor
     */
    public AlgorithmIdentifier3(final String name)
    {
        super(name);
        this.version = new dorlato.asn1.BitString2(const_.S1(744));
        this.serial = new dorlato.asn1.Asn1Integer(const_.S1(745));
        addComponents();
    }


    public void setVersion(final dorlato.asn1.BitString2 version)
    {
        this.version = version;
    }

    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        // Clearing first limits the rebuilt list to the two current fields, so the ones added by
        // the constructor are not carried over.
        super.clearComponents();
        addComponents();
        return super.encode();
    }


    public void setSerial(final dorlato.asn1.Asn1Integer serial)
    {
        this.serial = serial;
    }


    public dorlato.asn1.BitString2 getVersion()
    {
        return this.version;
    }


    /**
     * add the fixed child components
     */
    protected void addComponents()
    {
        super.addComponent(this.version);
        super.addComponent(this.serial);
    }


    public dorlato.asn1.Asn1Integer getSerial()
    {
        return this.serial;
    }

}
