package dorlato.cert.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * One DER element: an identifier octet (tag numbers below 31) and its content octets. The
 * types of this package extend it; an element of any other tag stands as it is.
 */
public class ASN1Element
{
    private final int tag;
    private final byte content[];

    public ASN1Element(int tag, byte content[])
    {
        this.tag = tag;
        // The array is kept, not copied; getContent hands out copies.
        this.content = content;
    } // construct

    protected ASN1Element(ASN1Element other)
    {
        this(other.tag, other.content);
    } // construct

    public int getTag()
    {
        return tag;
    } // getTag

    public byte[] getContent()
    {
        return content.clone();
    } // getContent

    public byte[] getEncoded()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if(n < 0x80)
            out.write(n);
        else
        {
            // Bytes needed for n, e.g. 300 = 0x12C has 9 significant bits: (9 + 7) / 8 = 2, giving
            // 0x82 0x01 0x2C.
            int count = (32 - Integer.numberOfLeadingZeros(n) + 7) / 8;
            out.write(0x80 | count);
            for(int i = count - 1; i >= 0; i--)
                out.write(n >>> (8 * i));
        } // else
        out.write(content, 0, n);
        return out.toByteArray();
    } // getEncoded

    /**
     * The element under context tag [number]: explicit wraps the whole element, implicit puts
     * its content under the new tag. An absent (OPTIONAL) element stays absent.
     */
    public static ASN1Element tagged(boolean explicit, int number, ASN1Element inner)
    {
        if(inner == null)
            return null;
        if(explicit)
            return new ASN1Element(0xA0 | number, inner.getEncoded());
        // The constructed bit (0x20) of the inner tag is kept, e.g. implicit [1] over a SEQUENCE
        // gives 0xA1, over an OCTET STRING 0x81.
        return new ASN1Element(0x80 | (inner.tag & 0x20) | number, inner.content);
    } // tagged

    /** The element that an explicit tag wraps. */
    public ASN1Element getInner() throws IOException
    {
        KeyInfoBuilder in = new KeyInfoBuilder(content);
        ASN1Element inner = in.readObject();
        // An empty tag or one with trailing elements throws.
        if(inner == null || in.readObject() != null)
            throw new IOException("tag [" + (tag & 0x1f) + "] does not hold one element");
        return inner;
    } // getInner

    /** The typed element for a primitive tag and its content. */
    static ASN1Element create(int tag, byte c[]) throws IOException
    {
        switch(tag)
        {
            case 0x02:
                if(c.length == 0)
                    throw new IOException("empty INTEGER");
                // Content is two's complement, so a leading 0xFF byte reads as negative.
                return new IntegerValue(new BigInteger(c));
            case 0x03:
                // The first content octet counts unused bits in the last byte, allowed 0 to 7.
                if(c.length == 0 || (c[0] & 0xff) > 7)
                    throw new IOException("bad BIT STRING");
                return new SignatureValue(c[0], Arrays.copyOfRange(c, 1, c.length));
            case 0x04:
                return new OctetStringData(c);
            case 0x05:
                if(c.length != 0)
                    throw new IOException("NULL with content");
                return new JceProvider();
            case 0x06:
                return new AlgorithmSpec(AlgorithmSpec.decode(c));
            case 0x17:
                return new ASN1UTCTime(c);
            default:
                // Any other tag, GeneralizedTime included, stays an untyped element.
                return new ASN1Element(tag, c);
        } // switch
    } // create

    /** The element for a constructed tag and the elements it holds (a BER string is joined). */
    static ASN1Element constructed(int tag, List<ASN1Element> items) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch(tag)
        {
            case 0x30:
                return new ASN1Sequence2(items);
            case 0x31:
                return new DerSet(items);
            case 0x24:
                // Each segment's content octets are concatenated in order into one OCTET STRING.
                for(ASN1Element item : items)
                {
                    if(!(item instanceof ParameterBlock))
                        throw new IOException("constructed OCTET STRING holds " + item.tag);
                    out.write(item.content);
                } // for
                return new OctetStringData(out.toByteArray());
            default:
                // Children are re-encoded, so the content is the DER of the items.
                for(ASN1Element item : items)
                    out.write(item.getEncoded());
                return new ASN1Element(tag, out.toByteArray());
        } // switch
    } // constructed

    public boolean equals(Object obj)
    {
        // Equality is by encoding, so elements of different classes with the same bytes are equal,
        // consistent with hashCode.
        return obj instanceof ASN1Element
            && Arrays.equals(getEncoded(), ((ASN1Element) obj).getEncoded());
    } // equals

    public int hashCode()
    {
        return Arrays.hashCode(getEncoded());
    } // hashCode
} // ASN1Element
