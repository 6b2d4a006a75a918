package dorlato.certificate;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.ASN1UTCTime;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Writer;
import dorlato.cert.asn1.DerSet;
import dorlato.cert.asn1.EntryList;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.JceProvider;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.SignatureValue;
import dorlato.cert.asn1.message.ASN1Parser;
import dorlato.cert.asn1.message.AlgorithmChoice;
import dorlato.cert.asn1.message.CertificateStructure;
import dorlato.cert.asn1.message.TBSCertificate;
import dorlato.cert.asn1.message.ValidityEncoding;
import dorlato.cert.asn1.x509.CertificateHolder;
import dorlato.cert.asn1.x509.CipherEngine;
import dorlato.cert.asn1.x509.ExtensionsSet;
import dorlato.cert.asn1.x509.PathLength;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SignatureBuilder
{
    private ArrayList signerInfos = new ArrayList();
    private X500Name2 signer;
    private ExtensionsSet extensions = null;

    public SignatureBuilder(X500Name2 issuer)
    {
        signer = issuer;
    } // construct

    public SignatureBuilder(PublicKey signingKey)
        throws CertificateException2
    {
        signer = new X500Name2(signingKey);
    } // construct

    private ASN1Element parseObject(byte buffer[])
        throws IOException
    {
        ByteArrayInputStream inbuf = null;
        if(buffer == null)
            return null;
        inbuf = new ByteArrayInputStream(buffer);
        return new KeyInfoBuilder(inbuf).readObject();
    } // parseObject

    private SignedCertificate buildSignedData(AlgorithmSpec asp,
                      PrivateKey key, X509Certificate certs[],
                      Date when, String pname,
                                              SecureRandom prng)
        throws CertificateException2, NoSuchProviderException
    {
        Signature signature;
        SignatureValue sigValue;
        ASN1Parser info;
        Iterator si = signerInfos.iterator();
        EntryList signerInfo = new EntryList();
        String initSignError = const_.S1(1547);

        while(si.hasNext())
        {
            try
            {
                info = ((SignerInfo) si.next()).toSignerInfo();
                signerInfo.add(info);
            }
            catch(Exception e)
            {
                throw new CertificateException2(const_.S1(1551), e);
            }
        } // while

        TBSCertificate tbs = new TBSCertificate(
            new IntegerValue(0),
            signer.getName(), new ASN1UTCTime(when),
            new DerSet(signerInfo), extensions);
        try
        {
            signature = Signature.getInstance(asp.getId(), pname);
            if(prng != null)
                signature.initSign(key, prng);
            else
                signature.initSign(key);
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new CertificateException2(initSignError + e, e);
        }
        catch(InvalidKeyException e)
        {
            throw new CertificateException2(initSignError + e, e);
        }


        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            Asn1Writer aout = new Asn1Writer(bout);
            aout.writeObject(tbs);
            signature.update(bout.toByteArray());
            sigValue = new SignatureValue(signature.sign());
        }
        catch(Exception e)
        {
            throw new CertificateException2(const_.S1(1550) + e,
                                            e);
        }

        CipherEngine aalg = new CipherEngine(asp, new JceProvider());
        if(certs == null || certs.length <= 0)
            return new SignedCertificate(
                new CertificateStructure(tbs, aalg, sigValue, null));

        EntryList certblock = new EntryList();
        try
        {
            for(int i = 0; i != certs.length; i++)
            {
                ASN1Sequence2 X509cert = (ASN1Sequence2) parseObject(
                    certs[i].getEncoded());
                certblock.add(new CertificateHolder(X509cert));
            } // for
        }
        catch(IOException e)
        {
            throw new CertificateException2(const_.S1(1549), e);
        } // catch
        catch(CertificateEncodingException e)
        {
            throw new CertificateException2(const_.S1(1548), e);
        }
        return new SignedCertificate(
            new CertificateStructure(tbs, aalg, sigValue,
            new DerSet(certblock)));
    } // buildSignedData

    public SignedCertificate sign(String aname,
                                  PrivateKey key,
                                  X509Certificate certs[],
                                  Date when,
                                  String pname)
        throws CertificateException2, NoSuchProviderException,
        IllegalArgumentException
    {
        return signWithRandom(aname, key, certs, when, pname, null);
    } // sign

    public SignedCertificate signWithRandom(String aname,
                                  PrivateKey key,
                                  X509Certificate certs[],
                                  Date when,
                                            String pname, SecureRandom prng)
        throws CertificateException2, NoSuchProviderException,
        IllegalArgumentException
    {
        AlgorithmSpec alg;
        SignedCertificate sdata;

        if(aname == null)
            throw new IllegalArgumentException(const_.S1(1553));

        try
        {
            alg = AlgorithmRegistry.lookup(aname);
            sdata = buildSignedData(alg, key, certs, when, pname, prng);
            return sdata;
        } // try
        catch(CertificateException2 e)
        {
            throw e;
        } // catch
        catch(NoSuchProviderException e)
        {
            throw e;
        } // catch
        catch(Exception e)
        {
            throw new IllegalArgumentException(const_.S1(1552), e);
        } // catch
    } // signWithRandom

    public Iterator getSignerIterator()
    {
        return AlgorithmRegistry.names();
    } // getSignerIterator

    public void setExtensions(ExtensionsSet extlist)
    {
        extensions = extlist;
    } // setExtensions

    public void addSigner(CertId certid,
                          ValidityPeriod validity)
    {
        signerInfos.add(new SignerInfo(certid, validity,
                                       new Date(), null, null));
    } // addSigner

    public void addSignerWithExtensions(CertId certid,
                          ValidityPeriod validity,
                          ExtensionsSet xset)
    {
        signerInfos.add(new SignerInfo(certid, validity,
                                       new Date(), null, xset));
    } // addSignerWithExtensions

    public void addSignerWithDate(CertId certid,
                          ValidityPeriod validity,
                          Date signingDate,
                                  ExtensionsSet exset)
    {
        signerInfos.add(new SignerInfo(certid, validity,
                                       signingDate, null, exset));
    } // addSignerWithDate

    public void addSignerWithDates(CertId certid,
                                   ValidityPeriod validity,
                                   Date signingDate,
                                   Date obsoleteDate,
                                   ExtensionsSet exset)
    {
        signerInfos.add(new SignerInfo(certid, validity,
                                       signingDate, obsoleteDate, exset));
    } // addSignerWithDates

    private class SignerInfo
    {
        CertId certificate;
        AlgorithmChoice digestAlgorithm;
        ExtensionsSet extensions;
        ASN1UTCTime signingTime;
        ASN1UTCTime validityEnd;

        public SignerInfo(CertId certid,
                          ValidityPeriod vp,
                          Date fDate, Date lDate, ExtensionsSet exset)
        {
            certificate = certid;
            if(vp == null)
                digestAlgorithm = new AlgorithmChoice();
            else
            {
                 if(vp instanceof PlainSigner)
                     digestAlgorithm = new AlgorithmChoice(2, new JceProvider());
                 else
                 {
                     CertificateValidity cv = (CertificateValidity) vp;
                     if(cv.hasDuration())
                         digestAlgorithm = new AlgorithmChoice(
                             new ValidityEncoding(
                             new ASN1UTCTime(cv.getNotAfter()), new PathLength(cv.getDurationDays())));
                     else
                         digestAlgorithm = new AlgorithmChoice(
                             new ValidityEncoding(
                             new ASN1UTCTime(cv.getNotAfter()), null));
                 } // else
           } // else
           signingTime = new ASN1UTCTime(fDate);
           validityEnd = null;
           if(lDate != null)
               validityEnd = new ASN1UTCTime(lDate);
           extensions = exset;
        } // construct

        public ASN1Parser toSignerInfo() throws Exception
        {
            return new ASN1Parser(certificate.getNode(), digestAlgorithm,
                                      signingTime, validityEnd, extensions);
        } // toSignerInfo
    } // SignerInfo
} // SignatureBuilder
