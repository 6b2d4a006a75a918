/*
 * A two-child sequence: an ObjectIdentifier and a RawNode. encode rebuilds the children from the
 * current fields on every call. Each rebuild gives digest header offset 2, the context tag class
 * and setLength 0, so a RawNode passed to setDigest gets the same settings before it is encoded.
 */
package dorlato.asn12;

import com.stealien.const_;

public class SignerInfo3 extends dorlato.asn1.Asn1Sequence
{

    private dorlato.asn1.ObjectIdentifier keyInfo;
    private dorlato.asn1.RawNode digest;


    /**
     * Constructor
     */
    public SignerInfo3(final String defaultPr)
    {
        super(defaultPr);
        this.keyInfo = new dorlato.asn1.ObjectIdentifier(const_.S1(787));
        this.digest = new dorlato.asn1.RawNode(const_.S1(788));
        addComponents();
    }


    public void setKeyInfo(final dorlato.asn1.ObjectIdentifier keyInfo)
    {
        this.keyInfo = keyInfo;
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


    public void setDigest(final dorlato.asn1.RawNode digest)
    {
        this.digest = digest;
    }


    public dorlato.asn1.RawNode getDigest()
    {
        return this.digest;
    }


    /**
     * add fixed children back in
     */
    protected void addComponents()
    {
        // keyInfo gets no extra settings; only digest is retagged.
        super.addComponent(this.keyInfo);
        super.addComponent(this.digest);
        this.digest.setHeaderOffset(2);
        this.digest.setTag(CLASS_CONTEXT_B);
        this.digest.setLength(0);
    }


    public dorlato.asn1.ObjectIdentifier getKeyInfo()
    {
        return this.keyInfo;
    }

}
