package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;

import java.math.BigInteger;

/** A response status, an ENUMERATED. */
public class ContentType extends ASN1Element
{
    public ContentType(int value)
    {
        // Minimal two's complement content: status 6 is the single octet 06.
        super(0x0A, BigInteger.valueOf(value).toByteArray());
    } // construct

    public static ContentType fromObject(Object obj)
    {
        // Empty content would make BigInteger throw, so it is refused here first.
        if(!(obj instanceof ASN1Element) || ((ASN1Element) obj).getTag() != 0x0A
           || ((ASN1Element) obj).getContent().length == 0)
            throw new IllegalArgumentException("not an ENUMERATED: " + obj);
        // intValueExact throws ArithmeticException for a value beyond int range.
        return new ContentType(new BigInteger(((ASN1Element) obj).getContent()).intValueExact());
    } // fromObject

    public int getValue()
    {
        return new BigInteger(getContent()).intValue();
    } // getValue
} // ContentType
