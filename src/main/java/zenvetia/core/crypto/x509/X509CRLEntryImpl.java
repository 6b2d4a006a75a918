/*
 * Adapts a RevokedCertificate, decoded from one CRL entry's bytes, to the
 * java.security.cert.X509CRLEntry API. Each method reads the wrapped object, and the extension
 * methods return null when the entry has no extensions.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1Exception;

public class X509CRLEntryImpl extends X509CRLEntry
{

    private RevokedCertificate revCert;

    public X509CRLEntryImpl(byte encoded[])
        throws Asn1Exception
    {
        revCert = new RevokedCertificate(encoded);
    }

    public Set getCriticalExtensionOIDs()
    {
        if(revCert.getCrlExtns() == null)
            return null;
        return revCert.getCrlExtns().getCriticalOIDs();
    }

    public byte[] getEncoded()
        throws CRLException
    {
        return revCert.encode();
    }

    public byte[] getExtensionValue(String s)
    {
        if(revCert.getCrlExtns() == null)
            return null;
        return revCert.getCrlExtns().getValue(s);
    }

    public Set getNonCriticalExtensionOIDs()
    {
        if(revCert.getCrlExtns() == null)
            return null;
        return revCert.getCrlExtns().getNonCriticalOIDs();
    }

    public Date getRevocationDate()
    {
        // The revocation time string is converted by Validity.getDate, so a string lacking its
        // expected suffix gives null.
        return Validity.getDate(revCert.getRevocationDate().getTime());
    }

    public BigInteger getSerialNumber()
    {
        return revCert.getSerialNumber();
    }

    public boolean hasExtensions()
    {
        return revCert.getCrlExtns() != null;
    }

    public boolean hasUnsupportedCriticalExtension()
    {
        // Only the reasonCode extension is read (by RevokedCertificate); any other critical one is
        // unsupported.
        Set set = getCriticalExtensionOIDs();
        if(set != null)
            set.remove("2.5.29.21");
        return set != null && !set.isEmpty();
    }

    public String toString()
    {
        // Returns a fixed string that does not depend on the entry.
        return const_.S5(13600);
    }
}
