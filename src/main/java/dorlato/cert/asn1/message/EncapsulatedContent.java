package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.ParameterBlock;

/** The typed bytes of a response: SEQUENCE { type OID, content OCTET STRING }. */
public class EncapsulatedContent extends ASN1Sequence2
{
    private final AlgorithmSpec type;
    private final ParameterBlock value;

    public EncapsulatedContent(AlgorithmSpec type, ParameterBlock value)
    {
        super(type, value);
        this.type = type;
        this.value = value;
    } // construct

    public static EncapsulatedContent fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // Both fields are required; the OID names the type of the octets, such as
        // ContentOids.DATA_OID for a basic response.
        return new EncapsulatedContent(seq.getObjectAt(0, AlgorithmSpec.class),
                                       seq.getObjectAt(1, ParameterBlock.class));
    } // fromObject

    public AlgorithmSpec getType()
    {
        return type;
    } // getType

    public ParameterBlock getValue()
    {
        return value;
    } // getValue
} // EncapsulatedContent
