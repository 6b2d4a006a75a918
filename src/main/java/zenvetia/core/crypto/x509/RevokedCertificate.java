package zenvetia.core.crypto.x509;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Enumerated;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.UTCTime;

// Referenced classes of package zenvetia.core.crypto.x509:
//            Extensions

public class RevokedCertificate extends Sequence
{

    private Extensions crlExtns;
    private BigInteger userCertificate;
    private UTCTime revocationDate;
    private String revocationReasonOid;

    /**
     * Builds serial, date and optional extensions in that order. Nothing is added for a reason, so
     * getRevocationReasonCode returns null for entries built this way.
     */
    public RevokedCertificate(BigInteger biginteger, UTCTime utctime, Extensions extensions)
    {
        crlExtns = null;
        userCertificate = biginteger;
        addComponent(new zenvetia.core.crypto.asn1.Integer(userCertificate));
        revocationDate = utctime;
        addComponent(revocationDate);
        if(extensions == null)
        {
            return;
        } else
        {
            crlExtns = extensions;
            addComponent(crlExtns);
            return;
        }
    }

    /**
     * Adopts the caller's component Vector rather than copying it. Any parse failure is swallowed
     * and leaves the fields partly set, possibly null.
     */
    public RevokedCertificate(Sequence sequence)
    {
        crlExtns = null;
        components = sequence.getComponents();
        try
        {
            readComponents();
        }
        catch(Exception exception) { }
    }

    /**
     * Reads serial, date and the optional extensions from components, for both constructors.
     */
    private void readComponents() throws Exception
    {
        userCertificate = ((zenvetia.core.crypto.asn1.Integer)components.elementAt(0)).getBigInteger();
        revocationDate = (UTCTime)components.elementAt(1);
        // Fewer than three elements means there are no extensions; the third element is read
        // as the extensions.
        if(3 > components.size())
            return;
        crlExtns = new Extensions(((Asn1)components.elementAt(2)).encode());
        // The reason is the reasonCode extension's ENUMERATED value, as a decimal string; it
        // stays null without that extension.
        byte reason[] = crlExtns.getValue("2.5.29.21");
        if(reason != null)
            revocationReasonOid = String.valueOf(((Enumerated)Asn1.decode(reason)).getInt());
    }

    /**
     * Same layout as the Sequence constructor, and likewise never throws; a malformed encoding
     * leaves fields null.
     */
    public RevokedCertificate(byte encoded[])
    {
        crlExtns = null;
        try
        {
            doDecode(encoded);
            readComponents();
        }
        catch(Exception exception) { }
    }

    public Extensions getCrlExtns()
    {
        return crlExtns;
    }

    public UTCTime getRevocationDate()
    {
        return revocationDate;
    }

    public String getRevocationReasonCode()
    {
        return revocationReasonOid;
    }

    public BigInteger getSerialNumber()
    {
        return userCertificate;
    }
}
