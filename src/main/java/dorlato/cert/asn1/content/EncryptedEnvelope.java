package dorlato.cert.asn1.content;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.IntegerValue;

import java.io.IOException;

/**
 * A PKCS#12 PFX: SEQUENCE { version INTEGER (3), authSafe ContentInfo, macData MacData
 * OPTIONAL }.
 */
public class EncryptedEnvelope extends ASN1Sequence2
{
    private final ContentAlgorithmId contentAlgorithmId;
    private final PbeParameters pbeParameters;

    public EncryptedEnvelope(ContentAlgorithmId contentAlgorithmId, PbeParameters pbeParameters)
    {
        // Always writes version 3, the only version the parsing constructor accepts.
        super(new IntegerValue(3), contentAlgorithmId, pbeParameters);
        this.contentAlgorithmId = contentAlgorithmId;
        this.pbeParameters = pbeParameters;
    } // construct

    public EncryptedEnvelope(ASN1Sequence2 pfx) throws IOException
    {
        // macData is OPTIONAL; a PFX with only two elements gives null.
        this(ContentAlgorithmId.parse(pfx.getObjectAt(1, ASN1Element.class)),
             pfx.size() > 2 ? PbeParameters.fromObject(pfx.getObjectAt(2, ASN1Element.class)) : null);
        // Java requires this(...) first, so the version is checked only after the other fields
        // parse; a bad field fails before a bad version does.
        if(pfx.getObjectAt(0, IntegerValue.class).getValue().intValue() != 3)
            throw new IllegalArgumentException("PFX version is not 3");
    } // construct

    public ContentAlgorithmId getContentAlgorithmId()
    {
        return contentAlgorithmId;
    } // getContentAlgorithmId

    public PbeParameters getPbeParameters()
    {
        return pbeParameters;
    } // getPbeParameters
} // EncryptedEnvelope
