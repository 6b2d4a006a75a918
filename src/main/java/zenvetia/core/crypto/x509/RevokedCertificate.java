package zenvetia.core.crypto.x509;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Oid;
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
            userCertificate = ((zenvetia.core.crypto.asn1.Integer)components.elementAt(0)).getBigInteger();
            revocationDate = (UTCTime)components.elementAt(1);
            // Reads the third element as a nested sequence and takes its first inner OID as the
            // reason. An entry with only serial and date has no third element, so it throws here
            // and the reason stays null.
            Sequence reasonSequence = (Sequence)components.elementAt(2);
            revocationReasonOid = ((Oid)((Sequence)reasonSequence.getComponents().elementAt(0)).getComponents().elementAt(0)).getOid();
            // Exactly three elements means there are no extensions; a fourth element is read as
            // the extensions.
            if(3 == components.size())
                return;
            crlExtns = new Extensions(((Asn1)components.elementAt(3)).encode());
        }
        catch(Exception exception) { }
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
            userCertificate = ((zenvetia.core.crypto.asn1.Integer)components.elementAt(0)).getBigInteger();
            revocationDate = (UTCTime)components.elementAt(1);
            Sequence sequence = (Sequence)components.elementAt(2);
            revocationReasonOid = ((Oid)((Sequence)sequence.getComponents().elementAt(0)).getComponents().elementAt(0)).getOid();
            if(3 == components.size())
                return;
            crlExtns = new Extensions(((Asn1)components.elementAt(3)).encode());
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
