package dorlato.cert.asn1;

import java.math.BigInteger;

/** An INTEGER. */
public class IntegerValue extends ASN1Element
{
    public IntegerValue(BigInteger value)
    {
        // Minimal two's complement: 128 becomes 00 80, and -1 becomes FF.
        super(0x02, value.toByteArray());
    } // construct

    public IntegerValue(int value)
    {
        this(BigInteger.valueOf(value));
    } // construct

    public BigInteger getValue()
    {
        return new BigInteger(getContent());
    } // getValue
} // IntegerValue
