package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ParameterBlock;

/** An extension's criticality and value (the DER of the extension in an OCTET STRING). */
public class Extension2
{
    private final boolean critical;
    private final ParameterBlock value;

    /**
     * value holds the extension's DER wrapped as an OCTET STRING; critical false is the DEFAULT.
     */
    public Extension2(boolean critical, ParameterBlock value)
    {
        this.critical = critical;
        this.value = value;
    } // construct

    public boolean isCritical()
    {
        return critical;
    } // isCritical

    public ParameterBlock getValue()
    {
        return value;
    } // getValue
} // Extension2
