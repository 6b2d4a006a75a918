package dorlato.certificate;

import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.message.CertificateStructure;
import dorlato.cert.asn1.message.ContentInfo;
import dorlato.cert.asn1.message.ContentOids;
import dorlato.cert.asn1.message.EncapsulatedContent;
import dorlato.cert.asn1.Asn1Parser;

import java.io.IOException;
import java.io.InputStream;

/** A response: its status and, for a successful one, the signed response it carries. */
public class Envelope
{
    private final ContentInfo info;

    public Envelope(ContentInfo info)
    {
        this.info = info;
    } // construct

    public Envelope(InputStream in) throws IOException
    {
        // Reads one DER object from the stream and parses it as the response content.
        this(ContentInfo.parse(new KeyInfoBuilder(in).readObject()));
    } // construct

    public int getStatus()
    {
        return info.getStatus().getValue();
    } // getStatus

    /** The signed response, or null when the response carries none or one of another type. */
    public Object getResponseObject() throws IOException
    {
        EncapsulatedContent content = info.getEncapsulatedContent();
        // Only content of the DATA_OID type is decoded. A missing body or any other type gives
        // null, not an error.
        if(content == null || !content.getType().equals(ContentOids.DATA_OID))
            return null;
        // The value's octets hold a full DER structure, which is parsed again into the signed
        // response.
        return new SignedCertificate(CertificateStructure.fromObject(
            Asn1Parser.parse(content.getValue().getBytes())));
    } // getResponseObject

    public byte[] getEncoded()
    {
        return info.getEncoded();
    } // getEncoded
} // Envelope
