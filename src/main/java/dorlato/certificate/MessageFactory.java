package dorlato.certificate;

import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.message.ContentInfo;
import dorlato.cert.asn1.message.ContentOids;
import dorlato.cert.asn1.message.ContentType;
import dorlato.cert.asn1.message.EncapsulatedContent;

import com.stealien.const_;

import java.io.IOException;

public class MessageFactory
{
    public static final int MODE_NONE = 0;
    public static final int MODE_RAW = 1;
    public static final int MODE_VERIFY = 2;
    public static final int MODE_TIMESTAMP = 3;
    public static final int MODE_SIGN = 5;
    public static final int MODE_ARCHIVE = 6;

    /**
     * A null payload gives an envelope that carries only the type. A payload that is not a
     * SignedCertificate is rejected. type is not checked against the MODE constants.
     */
    public Envelope wrap(int type, Object payload) throws CertificateException2
    {
        ContentType cType;
        ContentInfo info;
        EncapsulatedContent content;
        OctetStringData eContent;

        // without a payload the envelope carries only the type
        if(payload == null)
        {
            cType = new ContentType(type);
            info = new ContentInfo(cType, null);
            return new Envelope(info);
        } // if

        if(!(payload instanceof SignedCertificate))
            throw new CertificateException2(const_.S1(1530));

        SignedCertificate cert = (SignedCertificate) payload;
        try
        {
            eContent = new OctetStringData(cert.getEncoded());
        }
        catch(IOException e)
        {
            throw new CertificateException2(const_.S1(1529), e);
        }

        // The content OID is always DATA_OID, whatever type was passed.
        content = new EncapsulatedContent(ContentOids.DATA_OID, eContent);
        cType = new ContentType(type);
        info = new ContentInfo(cType, content);
        return new Envelope(info);
    } // wrap
} // MessageFactory
