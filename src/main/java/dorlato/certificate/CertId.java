package dorlato.certificate;

import dorlato.cert.asn1.ASN1OutputStream;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.JceProvider;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.message.CertIdentifier;
import dorlato.cert.asn1.support.TbsExtractor;
import dorlato.cert.asn1.x509.CipherEngine;
import dorlato.cert.asn1.x509.PublicKeyInfo;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * Wraps a CertIdentifier. equals and hashCode both go through node.getIdentity(), which keeps them
 * consistent with each other.
 */
public class CertId
{
    private CertIdentifier node;
    public static String SHA1_OID = "1.3.14.3.2.26";

    public CertId(CertIdentifier orig)
    {
        node = orig;
    } // construct

    public CertId(String algorithm, X509Certificate cert,
                  BigInteger srno)
        throws CertificateException2
    {
        // Delegates with a fixed provider name taken from const_.
        this(algorithm, cert, srno, const_.S1(1531));
    } // construct

    /**
     * Hashes the certificate's TBS bytes into the name hash and the key into the key hash with one
     * MessageDigest. Any failure is rethrown as CertificateException2, including an unknown
     * algorithm or provider.
     */
    public CertId(String algorithm, X509Certificate cert,
                  BigInteger srno, String provider) throws CertificateException2
    {
        MessageDigest md;
        OctetStringData identifier, keyCode;
        IntegerValue serial;
        AlgorithmSpec alg;

        try
        {
            md = MessageDigest.getInstance(algorithm, provider);
            alg = new AlgorithmSpec(algorithm);
            CipherEngine engine = new CipherEngine(alg, new JceProvider());

            byte cbuf[] = TbsExtractor.extract(cert).getTbs();
            md.update(cbuf);
            // digest() resets md, so the same instance can hash the key next without carrying over
            // the TBS bytes.
            identifier = new OctetStringData(md.digest());

            // get the subject public key object and encoding
            PublicKey pkey = cert.getPublicKey();
            // The encoded key is parsed, and only its inner key object is re-encoded and hashed,
            // not the whole structure.
            PublicKeyInfo info = PublicKeyInfo.fromObject(
                new KeyInfoBuilder(
                    new ByteArrayInputStream(pkey.getEncoded())).readObject());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ASN1OutputStream aout = new ASN1OutputStream(out);
            aout.writeObject(info.getPublicKeyObject());
            md.update(out.toByteArray());
            keyCode = new OctetStringData(md.digest());
            serial = new IntegerValue(srno);
            node = new CertIdentifier(engine, identifier, keyCode, serial);
        } // try
        catch(Exception e)
        {
            throw new CertificateException2(const_.S1(1532) + e,
                                            e);
        }

    } // construct

    public String getName()
    {
        return node.getHashAlgorithm().getAlgorithm().getId();
    } // getName

    public CertIdentifier getNode()
    {
        return node;
    } // getNode

    public byte[] getKeyBytes()
    {
        return node.getIssuerKeyHash().getOctets();
    } // getKeyBytes

    public BigInteger getSerial()
    {
        return node.getSerialNumber().getValue();
    } // getSerial

    public byte[] getHashBytes()
    {
        return node.getIssuerNameHash().getOctets();
    } // getHashBytes

    public boolean equals(Object obj)
    {
        if(!(obj instanceof CertId))
            return false;
        CertId other = (CertId) obj;
        return node.getIdentity().equals(other.node.getIdentity());
    } // equals

    public int hashCode()
    {
        return node.getIdentity().hashCode();
    } // hashCode
} // CertId
