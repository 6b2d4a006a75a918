package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Element;

/**
 * A GeneralName: the name under its context tag, [4] EXPLICIT for a directory name (a Name is
 * a CHOICE), IMPLICIT for the others.
 */
public class GeneralName extends ASN1Element
{
    public static final int DIRECTORY_NAME = 4;

    public GeneralName(int tag, ASN1Element name)
    {
        // Only the directory name is wrapped explicitly; for any other tag the given tag replaces
        // the name's own tag.
        super(ASN1Element.tagged(tag == DIRECTORY_NAME, tag, name));
    } // construct

    public GeneralName(DistinguishedName name)
    {
        this(DIRECTORY_NAME, name);
    } // construct
} // GeneralName
