package dorlato.cert.asn1.content;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;

import java.io.IOException;

/** A PKCS#7 ContentInfo: SEQUENCE { contentType OID, content [0] EXPLICIT ANY OPTIONAL }. */
public class ContentAlgorithmId extends ASN1Sequence2
{
    private final AlgorithmSpec type;
    private final ASN1Element value;

    public ContentAlgorithmId(AlgorithmSpec type, ASN1Element value)
    {
        super(type, ASN1Element.tagged(true, 0, value));
        this.type = type;
        this.value = value;
    } // construct

    public static ContentAlgorithmId parse(Object obj) throws IOException
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        ASN1Element value = null;
        // content is OPTIONAL; without it, value stays null.
        if(seq.size() > 1)
        {
            ASN1Element tagged = seq.getObjectAt(1, ASN1Element.class);
            // 0xA0 is context class, constructed, number 0: the EXPLICIT [0] wrapper around the
            // content.
            if(tagged.getTag() != 0xA0)
                throw new IllegalArgumentException("content is not tagged [0]");
            // Keeps the wrapped element rather than the wrapper, so the constructor can tag it
            // again.
            value = tagged.getInner();
        } // if
        return new ContentAlgorithmId(seq.getObjectAt(0, AlgorithmSpec.class), value);
    } // parse

    public AlgorithmSpec getType()
    {
        return type;
    } // getType

    public ASN1Element getValue()
    {
        return value;
    } // getValue
} // ContentAlgorithmId
