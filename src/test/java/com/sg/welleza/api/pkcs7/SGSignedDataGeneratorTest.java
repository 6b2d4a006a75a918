package com.sg.welleza.api.pkcs7;

import static org.junit.Assert.assertTrue;

import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.cms.SignerInfo;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.TestPki;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Enumeration;

import org.junit.Before;
import org.junit.Test;

/** PKCS#7 signing with SGSignedDataGenerator, checked with the JCE. */
public class SGSignedDataGeneratorTest {
    private KeyPair keys;
    private NPKICertificate cert;

    @Before
    public void setUp() throws Exception {
        SGAPI.init();
        KeyPair ca = TestPki.rsa();
        keys = TestPki.rsa();
        cert = new NPKICertificate(TestPki.certificate("CN=Signer,O=Test", keys.getPublic(), "CN=CA,O=Test", ca, 5, "1.2.3.4"));
    }

    /**
     * The signer information of the signed data, made from the content's digest: its signature
     * covers the authenticated attributes, which carry that digest. (The generator's own digest
     * stops at the ZenveTia provider, registered under a hidden name.)
     */
    @Test
    public void signsTheAuthenticatedAttributes() throws Exception {
        // The content digest is computed here and passed in ready-made.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("transfer 1000".getBytes());
        SignerInfo si = new SGSignedDataGenerator("SHA256").getSignerInfo(null, cert,
                new JCEWrapperPrivateKey(keys.getPrivate(), null), "SHA256", digest, null);

        Signature v = Signature.getInstance("SHA256withRSA");
        v.initVerify(keys.getPublic());
        // Verifying over the DER of the authenticated attributes shows that the signature covers
        // them, not the content.
        v.update(si.getAuthenticatedAttributes().getDEREncoded());
        assertTrue(v.verify(si.getEncryptedDigest().getOctets()));
        // The messageDigest attribute must carry the same digest that was passed in.
        assertTrue(java.util.Arrays.equals(digest, messageDigestAttribute(si)));
    }

    private static byte[] messageDigestAttribute(SignerInfo si) {
        Enumeration e = si.getAuthenticatedAttributes().getObjects();
        while (e.hasMoreElements()) {
            // Each attribute's value is a SET whose first element is the OCTET STRING digest.
            AttributeTypeAndValue a = AttributeTypeAndValue.getInstance(e.nextElement());
            if (a.getType().equals(PKCSObjectIdentifiers.pkcs_9_at_messageDigest))
                return DEROctetString.getInstance(DERSet.getInstance(a.getValue()).getObjectAt(0)).getOctets();
        }
        // null when the attribute is missing, which makes the comparison above fail.
        return null;
    }

    @Test(expected = SGCryptoException.class)
    public void signerNeedsCertificateAndKey() throws Exception {
        // A null private key is refused with SGCryptoException.
        new SGSignedDataGenerator("SHA256").addSignerCertificate(cert, null);
    }
}
