package dorlato.cert.asn1;

import java.io.IOException;

/** Parses one whole DER (or BER) element from its bytes. */
public class Asn1Parser
{
    public static ASN1Element parse(byte data[]) throws IOException
    {
        KeyInfoBuilder in = new KeyInfoBuilder(data);
        ASN1Element element = in.readObject();
        // Empty input gives null, and trailing bytes give a second element; both are refused.
        if(element == null || in.readObject() != null)
            throw new IOException("input is not one element");
        return element;
    } // parse
} // Asn1Parser
