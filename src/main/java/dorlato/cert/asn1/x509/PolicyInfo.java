package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;

import java.util.Collections;

/** A PolicyInformation: SEQUENCE { policyIdentifier OID, policyQualifiers OPTIONAL }. */
public class PolicyInfo extends ASN1Sequence2
{
    private final AlgorithmSpec policyIdentifier;

    private PolicyInfo(ASN1Sequence2 seq)
    {
        // Keeps every entry of the parsed sequence, qualifiers included, in their order.
        super(Collections.list(seq.getEntries()));
        // Entry 0 must be the policy identifier and is read as an AlgorithmSpec.
        policyIdentifier = seq.getObjectAt(0, AlgorithmSpec.class);
    } // construct

    public static PolicyInfo getInstance(Object obj)
    {
        return new PolicyInfo(ASN1Sequence2.fromObject(obj));
    } // getInstance

    public AlgorithmSpec getPolicyIdentifier()
    {
        return policyIdentifier;
    } // getPolicyIdentifier
} // PolicyInfo
