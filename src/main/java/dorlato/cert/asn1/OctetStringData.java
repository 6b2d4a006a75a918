package dorlato.cert.asn1;

/** An OCTET STRING made from its octets. */
public class OctetStringData extends ParameterBlock
{
    public OctetStringData(byte octets[])
    {
        // Cloned, so later changes to the caller's array do not reach this element.
        super(octets.clone());
    } // construct

    public byte[] getOctets()
    {
        return getContent();
    } // getOctets
} // OctetStringData
