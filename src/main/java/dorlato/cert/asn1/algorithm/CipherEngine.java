package dorlato.cert.asn1.algorithm;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.AlgorithmSpec;

/** An AlgorithmIdentifier, read by the name PbeCipher gives its algorithm. */
public class CipherEngine extends dorlato.cert.asn1.x509.CipherEngine
{
    public CipherEngine(AlgorithmSpec algorithm, ASN1Element parameters)
    {
        super(algorithm, parameters);
    } // construct

    /**
     * Gives the same value as getAlgorithm, under the name this package uses.
     */
    public AlgorithmSpec getAlgorithmSpec()
    {
        return getAlgorithm();
    } // getAlgorithmSpec
} // CipherEngine
