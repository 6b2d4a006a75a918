package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;

import java.io.IOException;

/** A response: SEQUENCE { status ENUMERATED, content [0] EXPLICIT EncapsulatedContent OPTIONAL }. */
public class ContentInfo extends ASN1Sequence2
{
    private final ContentType status;
    private final EncapsulatedContent content;

    public ContentInfo(ContentType status, EncapsulatedContent content)
    {
        // status comes first, then responseBytes wrapped EXPLICIT [0].
        super(status, ASN1Element.tagged(true, 0, content));
        this.status = status;
        this.content = content;
    } // construct

    public static ContentInfo parse(Object obj) throws IOException
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        EncapsulatedContent content = null;
        if(seq.size() > 1)
        {
            ASN1Element tagged = seq.getObjectAt(1, ASN1Element.class);
            // The second element must carry the EXPLICIT [0] tag 0xA0.
            if(tagged.getTag() != 0xA0)
                throw new IllegalArgumentException("content is not tagged [0]");
            content = EncapsulatedContent.fromObject(tagged.getInner());
        } // if
        // The status is read after the content, so a bad content tag throws before a bad status
        // does.
        return new ContentInfo(ContentType.fromObject(seq.getObjectAt(0, ASN1Element.class)), content);
    } // parse

    public ContentType getStatus()
    {
        return status;
    } // getStatus

    public EncapsulatedContent getEncapsulatedContent()
    {
        return content;
    } // getEncapsulatedContent
} // ContentInfo
