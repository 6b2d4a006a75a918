package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.DerSet;
import dorlato.cert.asn1.SignatureValue;
import dorlato.cert.asn1.x509.CipherEngine;

import java.io.IOException;

/**
 * A signed response: SEQUENCE { tbs, signatureAlgorithm, signature BIT STRING,
 * certs [0] EXPLICIT OPTIONAL }.
 */
public class CertificateStructure extends ASN1Sequence2
{
    private final ASN1Sequence2 tbs;
    private final CipherEngine algorithm;
    private final SignatureValue signature;
    private final ASN1Element certs;

    public CertificateStructure(TBSCertificate tbs, CipherEngine algorithm,
                                SignatureValue signature, DerSet certs)
    {
        // certs is stored as its [0] wrapper, which getCertificates unwraps.
        this(tbs, algorithm, signature, ASN1Element.tagged(true, 0, certs));
    } // construct

    /**
     * Takes tbs as a plain sequence, so a parsed one is kept as read rather than rebuilt.
     */
    private CertificateStructure(ASN1Sequence2 tbs, CipherEngine algorithm,
                                 SignatureValue signature, ASN1Element taggedCerts)
    {
        super(tbs, algorithm, signature, taggedCerts);
        this.tbs = tbs;
        this.algorithm = algorithm;
        this.signature = signature;
        this.certs = taggedCerts;
    } // construct

    public static CertificateStructure fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // The fourth element is kept as read, tag and all; only the first three are required.
        return new CertificateStructure(seq.getObjectAt(0, ASN1Sequence2.class),
            CipherEngine.fromObject(seq.getObjectAt(1, ASN1Element.class)),
            seq.getObjectAt(2, SignatureValue.class),
            seq.size() > 3 ? seq.getObjectAt(3, ASN1Element.class) : null);
    } // fromObject

    public ASN1Sequence2 getTbs()
    {
        return tbs;
    } // getTbs

    public CipherEngine getAlgorithm()
    {
        return algorithm;
    } // getAlgorithm

    public SignatureValue getSignature()
    {
        return signature;
    } // getSignature

    /** The certificates that come with the signature (a SET or SEQUENCE of them), or null. */
    public ASN1Sequence2 getCertificates() throws IOException
    {
        // The inner element must be an ASN1Sequence2 (DerSet is one), or the cast throws
        // ClassCastException.
        return certs == null ? null : (ASN1Sequence2) certs.getInner();
    } // getCertificates
} // CertificateStructure
