package dorlato.cert.asn1.algorithm;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.ParameterBlock;

/** A DigestInfo: SEQUENCE { digestAlgorithm AlgorithmIdentifier, digest OCTET STRING }. */
public class DecryptingCipher extends ASN1Sequence2
{
    private final CipherEngine algorithmId;

    public DecryptingCipher(CipherEngine algorithmId, byte digest[])
    {
        // The digest goes into an OctetStringData, which clones it.
        super(algorithmId, new OctetStringData(digest));
        this.algorithmId = algorithmId;
    } // construct

    public static DecryptingCipher fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // Parsed as the x509 type, then rebuilt as this package's subclass so getAlgorithmId keeps
        // its narrower type.
        dorlato.cert.asn1.x509.CipherEngine alg =
            dorlato.cert.asn1.x509.CipherEngine.fromObject(seq.getObjectAt(0, ASN1Element.class));
        return new DecryptingCipher(new CipherEngine(alg.getAlgorithm(), alg.getParameters()),
                                    seq.getObjectAt(1, ParameterBlock.class).getBytes());
    } // fromObject

    public CipherEngine getAlgorithmId()
    {
        return algorithmId;
    } // getAlgorithmId
} // DecryptingCipher
