package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.SignatureValue;

import java.io.IOException;

/** A SubjectPublicKeyInfo: SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }. */
public class PublicKeyInfo extends ASN1Sequence2
{
    private final SignatureValue keyBits;

    private PublicKeyInfo(CipherEngine algorithm, SignatureValue keyBits)
    {
        super(algorithm, keyBits);
        this.keyBits = keyBits;
    } // construct

    public static PublicKeyInfo fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // Entry 0 is the algorithm identifier and entry 1 the bit string; SubjectPublicKeyInfo
        // fixes that order.
        return new PublicKeyInfo(CipherEngine.fromObject(seq.getObjectAt(0, ASN1Element.class)),
                                 seq.getObjectAt(1, SignatureValue.class));
    } // fromObject

    /** The key that the bit string holds, read as DER (an RSA or DSA public key). */
    public ASN1Element getPublicKeyObject() throws IOException
    {
        ASN1Element key = new KeyInfoBuilder(keyBits.getBytes()).readObject();
        // A bit string with no readable object gives null here. It becomes an IOException, so
        // callers never get null.
        if(key == null)
            throw new IOException("empty public key");
        return key;
    } // getPublicKeyObject
} // PublicKeyInfo
