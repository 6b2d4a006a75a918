/*
 * A ten-child sequence whose encoding is cached. encode returns the cached array when one is
 * present. Otherwise it clears the children, re-adds the current fields through initFields and
 * keeps the result. Each setter except setCachedEncoding replaces a field and clears the cache.
 * setCachedEncoding installs bytes that encode then returns without building anything. The two
 * constructors differ only in where the sequence name comes from.
 */
package dorlato.asn12;

import com.stealien.const_;

public class X509Certificate2 extends dorlato.asn1.Asn1Sequence
{

    private BooleanValue version;
    private Amount subjectKey;
    private Signature2 signatureAlg;
    private Shade issuerName;
    private SignatureInfo validity;
    private Shade subjectName;
    private dorlato.asn1.RawNode publicKeyAlg;
    private Pixel extension1;
    private Pixel extension2;
    private dorlato.asn1.RawNode signature;

    // cached encoding
    private byte[] cachedEncoding;

    /**
     *
     * Constructor
     */
    public X509Certificate2()
    {
        super(const_.S1(765));
        this.version = new BooleanValue(const_.S1(766));
        this.subjectKey = new Amount(const_.S1(767));
        this.signatureAlg = new Signature2(const_.S1(768));
        this.issuerName = new Shade(const_.S1(769));
        this.validity = new SignatureInfo(const_.S1(770));
        this.subjectName = new Shade(const_.S1(771));
        this.publicKeyAlg = new dorlato.asn1.RawNode(const_.S1(772));
        this.extension1 = new Pixel(const_.S1(773));
        this.extension2 = new Pixel(const_.S1(774));
        this.signature = new dorlato.asn1.RawNode(const_.S1(775));

        // initFields adds the ten children and leaves the cache null, so the first encode builds
        // from these defaults.
        initFields();
    }


    /**
     *
     * Constructor
     */
    public X509Certificate2(final String label)
    {
        super(label);
        this.version = new BooleanValue(const_.S1(776));
        this.subjectKey = new Amount(const_.S1(777));
        this.signatureAlg = new Signature2(const_.S1(778));
        this.issuerName = new Shade(const_.S1(779));
        this.validity = new SignatureInfo(const_.S1(780));
        this.subjectName = new Shade(const_.S1(781));
        this.publicKeyAlg = new dorlato.asn1.RawNode(const_.S1(782));
        this.extension1 = new Pixel(const_.S1(783));
        this.extension2 = new Pixel(const_.S1(784));
        this.signature = new dorlato.asn1.RawNode(const_.S1(785));

        initFields();
    }


    /**
     * Setters change the field and clear the cached encoding, so the next encode picks the change up.
     */
    public void setValidity(final SignatureInfo validity)
    {
        this.validity = validity;
        this.cachedEncoding = null;
    }


    public void setVersion(final BooleanValue version)
    {
        this.version = version;
        this.cachedEncoding = null;
    }


    public void setExtension2(final Pixel extension2)
    {
        this.extension2 = extension2;
        this.cachedEncoding = null;
    }


    public void setExtension1(final Pixel extension1)
    {
        this.extension1 = extension1;
        this.cachedEncoding = null;
    }


    public void setSubjectKey(final Amount subjectKey)
    {
        this.subjectKey = subjectKey;
        this.cachedEncoding = null;
    }


    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        // A cached encoding, whether from an earlier encode or from setCachedEncoding, is returned
        // unchanged until a setter replaces a field.
        if (this.cachedEncoding != null) {
            // The cached array itself goes back to the caller, not a copy.
            return this.cachedEncoding;
        }
        // Clearing first limits the rebuilt list to the ten current fields.
        super.clearComponents();
        initFields();
        // Assigned only after super.encode returns, so if encoding throws, the cache stays null.
        this.cachedEncoding = super.encode();
        return this.cachedEncoding;
    }


    public void setSubjectName(final Shade subjectName)
    {
        this.subjectName = subjectName;
        this.cachedEncoding = null;
    }


    public void setIssuerName(final Shade issuerName)
    {
        this.issuerName = issuerName;
        this.cachedEncoding = null;
    }


    public void setSignature(final dorlato.asn1.RawNode signature)
    {
        this.signature = signature;
        this.cachedEncoding = null;
    }


    /**
     * Changes no field. The bytes given are returned by encode as is, with no check against the
     * fields, until a field setter or initFields clears them. Passing null makes the next encode
     * rebuild.
     */
    public void setCachedEncoding(final byte[] cachedEncoding)
    {
        this.cachedEncoding = cachedEncoding;
    }


    public void setPublicKeyAlg(final dorlato.asn1.RawNode publicKeyAlg)
    {
        this.publicKeyAlg = publicKeyAlg;
        this.cachedEncoding = null;
    }


    public void setSignatureAlg(final Signature2 signatureAlg)
    {
        this.signatureAlg = signatureAlg;
        this.cachedEncoding = null;
    }


    /**
     * Getters return the live child. Changing it in place does not clear the cache, so an earlier
     * encoding is still returned.
     */
    public dorlato.asn1.RawNode getSignature()
    {
        return this.signature;
    }


    public BooleanValue getVersion()
    {
        return this.version;
    }


    public SignatureInfo getValidity()
    {
        return this.validity;
    }


    public Pixel getExtension2()
    {
        return this.extension2;
    }


    public Shade getSubjectName()
    {
        return this.subjectName;
    }


    public Shade getIssuerName()
    {
        return this.issuerName;
    }


    public Pixel getExtension1()
    {
        return this.extension1;
    }


    /**
     * add the fixed child components and drop the cached encoding
     */
    protected void initFields()
    {
        // The add order here is the encoded order. version comes first with header offset 2, the
        // context tag class and setLength 0, and is not marked optional.
        super.addComponent(this.version);
        this.version.setHeaderOffset(2);
        this.version.setTag(CLASS_CONTEXT_B);
        this.version.setLength(0);

        // The six fields from subjectKey to publicKeyAlg get no optional or tag settings here.
        super.addComponent(this.subjectKey);

        super.addComponent(this.signatureAlg);

        super.addComponent(this.issuerName);

        super.addComponent(this.validity);

        super.addComponent(this.subjectName);

        super.addComponent(this.publicKeyAlg);

        // extension1 and extension2 are optional with header offset 1 and setLength 1 and 2.
        // signature below uses header offset 2 and setLength 3, so the setLength values rise from
        // 0 to 3 across the four retagged children in add order.
        super.addComponent(this.extension1);
        this.extension1.setOptional(true);
        this.extension1.setHeaderOffset(1);
        this.extension1.setTag(CLASS_CONTEXT_B);
        this.extension1.setLength(1);

        super.addComponent(this.extension2);
        this.extension2.setOptional(true);
        this.extension2.setHeaderOffset(1);
        this.extension2.setTag(CLASS_CONTEXT_B);
        this.extension2.setLength(2);

        super.addComponent(this.signature);
        this.signature.setOptional(true);
        this.signature.setHeaderOffset(2);
        this.signature.setTag(CLASS_CONTEXT_B);
        this.signature.setLength(3);

        // Lets the constructors start with no cache. encode refills it right after calling this
        // method.
        this.cachedEncoding = null;
    }


    public Amount getSubjectKey()
    {
        return this.subjectKey;
    }


    public dorlato.asn1.RawNode getPublicKeyAlg()
    {
        return this.publicKeyAlg;
    }


    public Signature2 getSignatureAlg()
    {
        return this.signatureAlg;
    }

}
