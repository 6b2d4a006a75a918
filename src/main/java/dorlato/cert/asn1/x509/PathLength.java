package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.IntegerValue;

/** A count given as an INTEGER. */
public class PathLength extends IntegerValue
{
    /**
     * Encodes the given count as a plain INTEGER; this constructor adds no range check.
     */
    public PathLength(int value)
    {
        super(value);
    } // construct
} // PathLength
