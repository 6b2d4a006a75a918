package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.JceProvider;

/** A certificate status: good [0] IMPLICIT NULL, revoked [1] IMPLICIT, unknown [2] IMPLICIT NULL. */
public class AlgorithmChoice extends ASN1Element
{
    public AlgorithmChoice()
    {
        // With no arguments the status is good: [0] over an empty NULL.
        this(0, new JceProvider());
    } // construct

    public AlgorithmChoice(int tag, ASN1Element value)
    {
        super(ASN1Element.tagged(false, tag, value));
    } // construct

    public AlgorithmChoice(ValidityEncoding revoked)
    {
        // Revoked carries its details as [1] over a revoked-status sequence.
        this(1, revoked);
    } // construct
} // AlgorithmChoice
