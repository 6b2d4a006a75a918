package dorlato.cert.asn1;

/** An OCTET STRING, as read or as carried in another structure. */
public abstract class ParameterBlock extends ASN1Element
{
    /**
     * Subclasses pass only the content octets; the tag is always 0x04.
     */
    protected ParameterBlock(byte data[])
    {
        super(0x04, data);
    } // construct

    public static ParameterBlock fromObject(Object obj)
    {
        // Only casts; any other object, null included, throws IllegalArgumentException.
        if(obj instanceof ParameterBlock)
            return (ParameterBlock) obj;
        throw new IllegalArgumentException("not an OCTET STRING: " + obj);
    } // fromObject

    public byte[] getBytes()
    {
        return getContent();
    } // getBytes
} // ParameterBlock
