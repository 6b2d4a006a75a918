package dorlato.certificate;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.x509.PublicKeyInfo;

import java.security.MessageDigest;
import java.security.PublicKey;

/** A responder's id by its key: [2] EXPLICIT OCTET STRING, the SHA-1 of the public key bits. */
public class X500Name2
{
    private final ASN1Element name;

    public X500Name2(PublicKey key) throws CertificateException2
    {
        try
        {
            // Parses the key's SubjectPublicKeyInfo again to get at the key bits alone.
            PublicKeyInfo info = PublicKeyInfo.fromObject(Asn1Parser.parse(key.getEncoded()));
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // The hash covers the DER of the key inside the bit string, not the algorithm
            // identifier.
            byte hash[] = md.digest(info.getPublicKeyObject().getEncoded());
            name = ASN1Element.tagged(true, 2, new OctetStringData(hash));
        } // try
        catch(Exception e)
        {
            // Any failure, from parsing to a missing SHA-1, becomes one checked exception with its
            // cause.
            throw new CertificateException2("cannot read the responder key: " + e, e);
        }
    } // construct

    public ASN1Element getName()
    {
        return name;
    } // getName
} // X500Name2
