/*
 * Models the to-be-signed body of an X.509 certificate: version, serial number, signature
 * algorithm, issuer, validity, subject, public key info, optional issuer and subject unique IDs,
 * and optional extensions. The package-private field constructor encodes these in that order for a
 * new certificate. The other two constructors parse a decoded Sequence or DER bytes, walking the
 * elements with a running index because the leading version and the trailing tagged fields may
 * each be absent.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Sequence;

// Referenced classes of package zenvetia.core.crypto.x509:
//            X500Name, Validity, SubjectPublicKeyInfo, AlgorithmId, 
//            Extensions

final class TBSCertificate extends Sequence
{

    private int version;
    private Extensions extns;
    private BigInteger serialNumber;
    private AlgorithmId algo;
    private X500Name issuer;
    private Validity validity;
    private X500Name subject;
    private SubjectPublicKeyInfo spki;
    private byte issuerUniqueId[];
    private byte subjectUniqueId[];

    TBSCertificate(int i, BigInteger biginteger, AlgorithmId algorithmid, X500Name issuerName, Validity validityPeriod, X500Name subjectName, SubjectPublicKeyInfo subjectpublickeyinfo, Extensions extensions)
    {
        version = 0;
        extns = null;
        // Version 0 is written by leaving the field out; any other value is wrapped in tag [0],
        // where -128 is 0x80, the context-specific class bits. i is encoded as given and comes
        // back unchanged from getVersion.
        if(i != 0)
        {
            version = i;
            Explicit explicit = new Explicit((byte)-128, 0);
            explicit.addComponent(new zenvetia.core.crypto.asn1.Integer(version));
            addComponent(explicit);
        }
        serialNumber = biginteger;
        addComponent(new zenvetia.core.crypto.asn1.Integer(serialNumber));
        algo = algorithmid;
        addComponent(algo);
        issuer = issuerName;
        addComponent(issuer);
        validity = validityPeriod;
        addComponent(validity);
        subject = subjectName;
        addComponent(subject);
        spki = subjectpublickeyinfo;
        addComponent(spki);
        // Extensions, when given, go last under tag [3]; this constructor never writes unique IDs.
        if(extensions != null)
        {
            extns = extensions;
            Explicit explicit1 = new Explicit((byte)-128, 3);
            explicit1.addComponent(extns);
            addComponent(explicit1);
        }
    }

    public TBSCertificate(Object obj)
        throws Asn1Exception
    {
        version = 0;
        extns = null;
        int index = 0;
        if(!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13587));
        Sequence sequence = (Sequence)obj;
        doDecode(sequence.encode());
        components = sequence.getComponents();
        // the version field is optional; without it the first component is the serial number
        try
        {
            // If the first element is not an Explicit, the cast throws ClassCastException, which
            // is caught, so version and index both stay 0. An Explicit with a tag other than 0
            // instead aborts with Asn1Exception, which this catch does not take.
            Explicit explicit = (Explicit)components.elementAt(0);
            if(explicit.getTagNumber() != 0)
                throw new Asn1Exception("Bad Tag Num");
            version = ((zenvetia.core.crypto.asn1.Integer)explicit.getComponent()).getInt();
            index++;
        }
        catch(ClassCastException classcastexception) { }
        // Each required field advances index once, so after these six reads index is 6 without a
        // version field and 7 with one.
        serialNumber = ((zenvetia.core.crypto.asn1.Integer)components.elementAt(index++)).getBigInteger();
        algo = new AlgorithmId(components.elementAt(index++));
        issuer = new X500Name(components.elementAt(index++));
        validity = new Validity(components.elementAt(index++));
        subject = new X500Name(components.elementAt(index++));
        spki = new SubjectPublicKeyInfo(components.elementAt(index++));
        // Trailing fields are checked in tag order 1, 2, 3, returning as soon as index reaches the
        // size. Trace for a version, six fields and [3] only: index is 7 and size is 8, so tag 3
        // fails the checks for 1 and 2 without advancing, and the same element is read as
        // extensions.
        if(index == components.size())
            return;
        Explicit explicit1 = (Explicit)components.elementAt(index);
        if(explicit1.getTagNumber() == 1)
        {
            BitString issuerBits = (BitString)explicit1.getComponent();
            issuerUniqueId = issuerBits.getBytes();
            if(++index == components.size())
                return;
        }
        Explicit explicit2 = (Explicit)components.elementAt(index);
        if(explicit2.getTagNumber() == 2)
        {
            BitString subjectBits = (BitString)explicit2.getComponent();
            subjectUniqueId = subjectBits.getBytes();
            if(++index == components.size())
                return;
        }
        Explicit explicit3 = (Explicit)components.elementAt(index);
        if(explicit3.getTagNumber() == 3)
            extns = new Extensions(explicit3.getComponent());
    }

    TBSCertificate(byte encoded[])
        throws Asn1Exception
    {
        version = 0;
        extns = null;
        int j = 0;
        // Follows the same walk as the Sequence constructor, but the elements come from this
        // object's own decoding and each field is re-encoded and parsed from bytes.
        doDecode(encoded);
        try
        {
            Explicit explicit = (Explicit)components.elementAt(0);
            if(explicit.getTagNumber() != 0)
                throw new Asn1Exception("Bad Tag Num");
            version = ((zenvetia.core.crypto.asn1.Integer)explicit.getComponent()).getInt();
            j++;
        }
        catch(ClassCastException classcastexception) { }
        serialNumber = ((zenvetia.core.crypto.asn1.Integer)components.elementAt(j++)).getBigInteger();
        algo = new AlgorithmId(((Asn1)components.elementAt(j++)).encode());
        issuer = new X500Name(((Asn1)components.elementAt(j++)).encode());
        validity = new Validity(((Asn1)components.elementAt(j++)).encode());
        subject = new X500Name(((Asn1)components.elementAt(j++)).encode());
        spki = new SubjectPublicKeyInfo(((Asn1)components.elementAt(j++)).encode());
        if(j == components.size())
            return;
        Explicit explicit1 = (Explicit)components.elementAt(j);
        if(explicit1.getTagNumber() == 1)
        {
            BitString issuerBits = (BitString)explicit1.getComponent();
            issuerUniqueId = issuerBits.getBytes();
            if(++j == components.size())
                return;
        }
        Explicit explicit2 = (Explicit)components.elementAt(j);
        if(explicit2.getTagNumber() == 2)
        {
            BitString subjectBits = (BitString)explicit2.getComponent();
            subjectUniqueId = subjectBits.getBytes();
            if(++j == components.size())
                return;
        }
        Explicit explicit3 = (Explicit)components.elementAt(j);
        if(explicit3.getTagNumber() == 3)
            extns = new Extensions(explicit3.getComponent().encode());
    }

    Extensions getExtensions()
    {
        return extns;
    }

    X500Name getIssuer()
    {
        return issuer;
    }

    BigInteger getSerialNumber()
    {
        return serialNumber;
    }

    X500Name getSubject()
    {
        return subject;
    }

    SubjectPublicKeyInfo getSubjectPubKeyInfo()
    {
        return spki;
    }

    Validity getValidity()
    {
        return validity;
    }

    int getVersion()
    {
        return version;
    }
}
