package dorlato.cert.asn1;

/** The NULL element (the empty parameters of an algorithm identifier). */
public class JceProvider extends ASN1Element
{
    public JceProvider()
    {
        // NULL has no content octets, so it encodes as 05 00.
        super(0x05, new byte[0]);
    } // construct
} // JceProvider
