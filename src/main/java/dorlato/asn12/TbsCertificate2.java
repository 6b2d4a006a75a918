/*
 * A seven-child sequence, from serial number through issuer and two UtcTime values to a
 * BitStringValue and a NameAttribute, whose encoding is cached. The first encode clears the
 * children, re-adds the current fields through initFields and encodes. Later calls return the same
 * array until a setter replaces a field and clears the cache. serialNumber, notAfter,
 * publicKeyBits and extensions are marked optional.
 */
package dorlato.asn12;

import com.stealien.const_;

public class TbsCertificate2 extends dorlato.asn1.Asn1Sequence
{

    private dorlato.asn1.Asn1Integer serialNumber;
    private Signature2 signature;
    private Shade issuer;
    private dorlato.asn1.UtcTime notBefore;
    private dorlato.asn1.UtcTime notAfter;
    private BitStringValue publicKeyBits;
    private NameAttribute extensions;
    /**
     * Bytes from the last encode, or null when the next encode must rebuild. It is cleared only by
     * the setters and initFields.
     */
    private byte[] cachedEncoding;


    /**
     * Constructor
     */
    public TbsCertificate2(final String name)
    {
        super(name);
        this.serialNumber = new dorlato.asn1.Asn1Integer(const_.S1(746));
        this.signature = new Signature2(const_.S1(747));
        this.issuer = new Shade(const_.S1(748));
        this.notBefore = new dorlato.asn1.UtcTime(const_.S1(749));
        this.notAfter = new dorlato.asn1.UtcTime(const_.S1(750));
        this.publicKeyBits = new BitStringValue(const_.S1(751));
        this.extensions = new NameAttribute(const_.S1(752));
        initFields();
    }


    /**
     * Setters clear the cached encoding, so a change made after encode is seen by the next encode.
     */
    public void setPublicKeyBits(final BitStringValue publicKeyBits)
    {
        this.publicKeyBits = publicKeyBits;
        this.cachedEncoding = null;
    }


    public void setNotAfter(final dorlato.asn1.UtcTime notAfter)
    {
        this.notAfter = notAfter;
        this.cachedEncoding = null;
    }


    public void setExtensions(final NameAttribute extensions)
    {
        this.extensions = extensions;
        this.cachedEncoding = null;
    }


    public void setNotBefore(final dorlato.asn1.UtcTime notBefore)
    {
        this.notBefore = notBefore;
        this.cachedEncoding = null;
    }


    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        // Once an encoding exists it is returned as is until a setter replaces a field.
        if (this.cachedEncoding != null) {
            // Callers get the cached array itself, not a copy, so they must not write into it.
            return this.cachedEncoding;
        }
        // Clearing first limits the rebuilt list to the seven current fields, in initFields order.
        super.clearComponents();
        initFields();
        // initFields has just cleared the cache. It is filled only after super.encode returns, so
        // if encoding throws, the cache stays null.
        this.cachedEncoding = super.encode();
        return this.cachedEncoding;
    }


    public void setIssuer(final Shade issuer)
    {
        this.issuer = issuer;
        this.cachedEncoding = null;
    }


    public void setSignature(final Signature2 signature)
    {
        this.signature = signature;
        this.cachedEncoding = null;
    }


    public void setSerialNumber(final dorlato.asn1.Asn1Integer serialNumber)
    {
        this.serialNumber = serialNumber;
        this.cachedEncoding = null;
    }


    /**
     * Returns the live child. Changing it in place does not clear the cache, so an earlier
     * encoding is still returned.
     */
    public Shade getIssuer()
    {
        return this.issuer;
    }


    public NameAttribute getExtensions()
    {
        return this.extensions;
    }


    public dorlato.asn1.UtcTime getNotAfter()
    {
        return this.notAfter;
    }


    public BitStringValue getPublicKeyBits()
    {
        return this.publicKeyBits;
    }


    public dorlato.asn1.UtcTime getNotBefore()
    {
        return this.notBefore;
    }


    public Signature2 getSignature()
    {
        return this.signature;
    }


    /**
     * add the fixed child components and drop the cached encoding
     */
    protected void initFields()
    {
        // The add order here is the encoded order of the seven children.
        super.addComponent(this.serialNumber);
        this.serialNumber.setOptional(true);

        super.addComponent(this.signature);
        
        super.addComponent(this.issuer);

        super.addComponent(this.notBefore);

        super.addComponent(this.notAfter);
        this.notAfter.setOptional(true);

        super.addComponent(this.publicKeyBits);
        this.publicKeyBits.setOptional(true);

        // Besides being optional, extensions gets header offset 2, the context tag class and
        // setLength 0 on every rebuild. A NameAttribute passed to setExtensions therefore gets the
        // same settings.
        super.addComponent(this.extensions);
        this.extensions.setOptional(true);
        this.extensions.setHeaderOffset(2);
        this.extensions.setTag(CLASS_CONTEXT_B);
        this.extensions.setLength(0);

        // Lets the constructor start with no cache. encode refills it right after calling this
        // method.
        this.cachedEncoding = null;
    }


    public dorlato.asn1.Asn1Integer getSerialNumber()
    {
        return this.serialNumber;
    }

}
