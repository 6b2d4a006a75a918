package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;

/** An AlgorithmIdentifier: SEQUENCE { algorithm OID, parameters ANY OPTIONAL }. */
public class CipherEngine extends ASN1Sequence2
{
    private final AlgorithmSpec algorithm;
    private final ASN1Element parameters;

    public CipherEngine(AlgorithmSpec algorithm, ASN1Element parameters)
    {
        // algorithm comes first, then parameters, as in AlgorithmIdentifier.
        super(algorithm, parameters);
        this.algorithm = algorithm;
        this.parameters = parameters;
    } // construct

    public static CipherEngine fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // parameters is OPTIONAL: when absent it gives null, while an explicit NULL element is
        // kept as read.
        return new CipherEngine(seq.getObjectAt(0, AlgorithmSpec.class),
            seq.size() > 1 ? seq.getObjectAt(1, ASN1Element.class) : null);
    } // fromObject

    public AlgorithmSpec getAlgorithm()
    {
        return algorithm;
    } // getAlgorithm

    public ASN1Element getParameters()
    {
        return parameters;
    } // getParameters
} // CipherEngine
