/*
 * Builds and checks CMS SignedData structures, one SignedData tree and one SignerInfo tree per
 * instance, with a SigningOptions object holding the signer certificate, key and algorithm
 * choices. To sign, callers set the signer certificate before the key, then set the content and
 * optionally enable signed attributes and signing time. sign() then digests the content or the
 * attribute set, signs it, appends the SignerInfo and wraps everything in an outer content-info
 * encoding. To check, setContentInfo decodes such bytes into the same tree, and verify matches
 * each SignerInfo to an embedded certificate by serial number, checks its attributes and then its
 * signature. Options registered with enroll are cloned into later instances of the same name.
 */
package dorlato.tool;

import dorlato.ui.AlgorithmOid;
import dorlato.ui.Caption;
import dorlato.ui.Chart;
import dorlato.ui.Form;
import dorlato.ui.Grid;
import dorlato.ui.Record;
import dorlato.ui.Scroll;
import dorlato.ui.Toolbar;
import dorlato.B.cert.container.Container;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn1.SetOf2;
import dorlato.asn1.UtcTime;
import dorlato.asn12.AttributeTypeValue;
import dorlato.asn12.Certificate2;
import dorlato.asn12.ContainerSequence;
import dorlato.asn12.RevokedCertificates;
import dorlato.asn12.Signature2;
import dorlato.asn12.VersionWrapper;
import dorlato.jce.provider.kcdsa.KcdsaSigner;
import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;
import dorlato.jce.provider.rsa.RSAPrivateKeyDorlato;
import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;
import dorlato.xcrypto.Digest;
import dorlato.xcrypto.Signature;

import com.stealien.const_;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class SignTool4cms implements Cloneable {
    private static final boolean DEBUG = false;

    /**
     * Static registry shared by all instances, keyed by instance name, filled by enroll and read
     * by getInstance; Hashtable access is synchronized.
     */
    private static Hashtable optionsByName = new Hashtable();
    
    private String instanceName;
    private SigningOptions options;
    
    // SignedData Part
    private int version = 0;
    private Chart signedData = new Chart(const_.S2(3784));
    
    /**
     * Each successful findSignerCert call appends here, so verifying the same data twice lists the
     * matching certificates twice.
     */
    private Vector signerCerts = new Vector(); // certificates matched to signers during verification
    
    // SignerInfo Part
    private Form signerInfo = new Form(const_.S2(3785));
    
    /**
     * Built by initAttributes during sign, or taken from the SignerInfo being checked in
     * verify(int).
     */
    private Record attrSet;
    
    /**
     * The constructor only records the name; options are attached afterwards by getInstance.
     */
    private SignTool4cms(String name) {
        instanceName = name;
        
        setVersion(1);
    }

    /**
     * Scans the embedded certificate list and picks the first certificate whose serial number
     * equals the signer identifier's serial; the issuer or subject is not compared. The match is
     * re-encoded and decoded as a non-top-level element before being recorded and returned; null
     * means no serial matched.
     */
    private Certificate2 findSignerCert(Caption signerId) { // signerId -> cert
        signerId.getShade();
        BigInteger serialNumber = (BigInteger) signerId.getColor().getValue();
        Vector certs = (Vector) signedData.getRatio().getValue();
        for (int i = 0; i < certs.size(); i++) {
            Certificate2 c = (Certificate2)certs.elementAt(i);
            c.getTbsCertificate().getIssuer();
            BigInteger certSerial = (BigInteger) c.getTbsCertificate().getSerial().getValue();
            if (serialNumber.compareTo(certSerial) == 0) {
                c.setTopLevel(false);
                c.decode(c.encode());
                signerCerts.add(c);
                return c;
            }
        }
        return null; // not found
    }
    
    /**
     * Builds the RSA public key from the raw bytes of the certificate's public-key bit value; a
     * parse failure prints the trace and yields null instead of throwing.
     */
    private static PublicKey toPublicKey(Certificate2 cert) {
        RSAPublicKeyDorlato rpk; 
        byte b[] = (byte[]) cert.getTbsCertificate().getPublicKey()
            .getSignatureValue().getValue();
        try {
            rpk = new RSAPublicKeyDorlato(b);
        } catch (Exception e) {
            e.printStackTrace();
            rpk = null;
        }
        return rpk;
    }

    /**
     * Writes the same version integer into both the SignedData and SignerInfo trees. A repeated
     * value is skipped, so calling this with 3 twice builds the integer nodes only once.
     */
    private void setVersion(int v) {
        if (version == v) 
            return;
        String name = const_.S2(3786);
        signedData.setText(new Asn1Integer(name, BigInteger.valueOf(v)));
        signerInfo.setText(new Asn1Integer(name, BigInteger.valueOf(v)));
        version = v;
    }

    /**
     * Adds the digest algorithm to the SignedData algorithm set unless matchesSignature(...,
     * false) reports an equal entry already there. Calling sign twice with the same digest
     * therefore still leaves one entry.
     */
    private void addDigestAlgorithm(Signature2 s) {
        SetOf2 algorithms = signedData.getProperty();
        Vector v = (Vector)algorithms.getValue();
        for (int i = 0; i < v.size(); i++) {
            if (s.matchesSignature((Signature2) v.elementAt(i), false))
                return;
        }
        v.addElement(s);
        algorithms.setValue(v);
        signedData.setProperty(algorithms);
    }
    
    /**
     * Fills attribute slot 0, which initAttributes must already have created, with a one-element
     * SET holding the content-type identifier.
     */
    private void addContentType(String oid) {
        ObjectIdentifier token = new ObjectIdentifier(const_.S2(3787));
        SetOf2 s = new SetOf2(const_.S2(3788), token);
        ObjectIdentifier c = new ObjectIdentifier(const_.S2(3789), oid);
        s.addComponent(c);
        ((ContainerSequence)((Vector)attrSet.getValue()).elementAt(0)).setBody(s);
    }
    
    /**
     * Fills attribute slot 2 with the given time. That slot exists only when initAttributes ran
     * with signingTime true; otherwise elementAt(2) fails.
     */
    private void addSigningTime(Date d) {
        UtcTime utc = new UtcTime(const_.S2(3790));
        SetOf2 s = new SetOf2(const_.S2(3791), utc);
        UtcTime t = new UtcTime(const_.S2(3792));
        t.setValue(d);
        s.addComponent(t);
        ((ContainerSequence)((Vector)attrSet.getValue()).elementAt(2)).setBody(s);
    }
    
    /**
     * Starts a fresh attribute set on each call with fixed positions: 0 content type, 1 message
     * digest and, only when requested, 2 signing time. The add* helpers rely on these indices.
     */
    private void initAttributes(boolean signingTime) {
        attrSet = new Record(const_.S2(3793));
        ContainerSequence cs = new ContainerSequence(const_.S2(3794));
        cs.setHeader(
            new AttributeTypeValue(const_.S2(3795), const_.S2(3796)));
        attrSet.addComponent(cs);
        cs = new ContainerSequence(const_.S2(3797));
        cs.setHeader(
            new AttributeTypeValue(const_.S2(3798), const_.S2(3799)));
        attrSet.addComponent(cs);
        if (signingTime) {
            cs = new ContainerSequence(const_.S2(3800));
            cs.setHeader(
                new AttributeTypeValue(const_.S2(3801), const_.S2(3802)));
            attrSet.addComponent(cs);
        }
    }
    
    /**
     * Fills attribute slot 1 with a one-element SET holding the digest bytes computed over the
     * content.
     */
    private void addMessageDigest(byte[] bytes) {
        OctetString2 digestValue = new OctetString2(const_.S2(3803));
        SetOf2 s = new SetOf2(const_.S2(3804), digestValue);
        OctetString2 octets = new OctetString2(const_.S2(3805), bytes);
        s.addComponent(octets);
        ((ContainerSequence)((Vector)attrSet.getValue()).elementAt(1)).setBody(s);
    }
    
    /**
     * Picks the verifier from the algorithm name: names ending in "RSA" use the certificate's RSA
     * public key through Signature, and names starting with "kcdsa1" hand the certificate's
     * public-key node to KcdsaSigner. Any exception inside, including one from a null name, is
     * logged and rethrown as IllegalArgumentException; other names also throw.
     */
    private static boolean verifySignature(String algName, Object signerCert,
        byte[] dataToBeVerified, byte[] signature)
    {
        Signature vfg;
        try {
            if (algName.endsWith("RSA")) {
                PublicKey k = toPublicKey((Certificate2) signerCert);
                vfg = Signature.getInstance(algName);
                vfg.initVerify(k);
                vfg.update(dataToBeVerified);
                return vfg.verify(signature);
            } else if (algName.startsWith("kcdsa1")) {
                RevokedCertificates k = 
                    ((Certificate2)signerCert).getTbsCertificate().getPublicKey();
                KcdsaSigner kcdsa = new KcdsaSigner(algName);
                kcdsa.setPublicKey(k);
                kcdsa.update(dataToBeVerified);
                return kcdsa.verify(signature);
            }
        } catch (Exception e) {
            System.err.println(const_.S2(3807));
            e.printStackTrace();
            throw new IllegalArgumentException(e.toString());
        }
        throw new IllegalArgumentException(const_.S2(3806) + algName);
    }

    private static byte[] stubDigest(int nth, byte[] bytes ) {
        return null;
    }

    /**
     * One-shot signing over the whole byte array; any failure is printed and rethrown as
     * IllegalArgumentException carrying the original message.
     */
    private static byte[] signData(String algName, PrivateKey pk, byte[] bytes) {
        Signature sig;

        try {
            sig = Signature.getInstance(algName);
            sig.initSign(pk);
            sig.update(bytes);
            return sig.sign();
        }
        catch (Exception e) {
            System.err.println(const_.S2(3808));
            e.printStackTrace();
            throw new IllegalArgumentException(e.toString());
        }
    }

    /**
     * One-shot digest: the instance is reset before the single update, so the result covers only
     * these bytes.
     */
    private static byte[] digest(String algName, byte[] bytes) {
        Digest digest = Digest.forAlgorithm(algName);
        digest.reset();
        digest.update(bytes);
        return digest.finishDigest();
    }

    // Factory method
    public static SignTool4cms getInstance(String name) {
        SignTool4cms s = new SignTool4cms(name);
        if (optionsByName.containsKey(name)) {
            try {
                s.options = (SigningOptions) ((SigningOptions) optionsByName.get(name)).clone();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e.toString());
            }
        } else {
            s.options = s.new SigningOptions();
            s.options.initDefaults();
        }
        return s;
    }
    
    /**
     * Arguments are the certificate file, the encrypted private-key file and its password. The
     * tool signs a fixed text with signed attributes and signing time, prints the hex encoding,
     * then parses that output in a second instance and verifies it.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.out.println(const_.S2(3809));
            System.exit(0);
        }
        byte []input = const_.S2(3810).getBytes(const_.S2(3811));
        FileInputStream is = new FileInputStream(args[0]);
        // Each file is read in one call into a buffer sized by available().
        byte[] cert = new byte[is.available()];
        is.read(cert);
        is.close();
        is = new FileInputStream(args[1]);
        byte[] pk = new byte[is.available()];
        is.read(pk);
        is.close();
        SignTool4cms st = SignTool4cms.getInstance(const_.S2(3812));
        
        // The certificate must be set before the key, because the RSA key path reads the signer
        // certificate.
        st.setSignerCert(cert);
        st.setSignerKey(pk, args[2]);
        
        st.setEncapContent(input);
        st.useSignedAttrs(true);
        st.useSigningTime(true);
        byte[] out = st.sign();
        
        System.out.println(const_.S2(3813) + out.length);
        System.out.println(HexUtil.toColonHex(out));
        System.out.println();
        
        st = SignTool4cms.getInstance(const_.S2(3814));
        st.setContentInfo(out);
        byte[] plain = st.getEncapContent();
        boolean isPass = st.verify();
        
        System.out.println(const_.S2(3815) +
            new String(plain, const_.S2(3816)));
        System.out.println(const_.S2(3817) + isPass);
        System.out.println();
   }
    
    // Refer to signedData.getRatio().getValue() 
    public void addCertificate(Certificate2 c) {
        // Rebuilds the certificate list as a new container holding every existing certificate
        // followed by the new one, then replaces the old list. There is no duplicate check, so
        // each sign call with attachCert set adds the signer certificate again.
        VersionWrapper vw = new VersionWrapper(const_.S2(3818));
        Vector certs = (Vector) signedData.getRatio().getValue();
        for (int i = 0; i < certs.size(); i++)
            vw.addComponent((Certificate2) certs.elementAt(i));
        vw.addComponent(c);
        signedData.setRatio(vw);
    }
    
    public void attachSignerCert(boolean b) {
        options.attachCert = b;
    }

    public void enroll() {
        // Stores this instance's own options object rather than a copy, so later changes through
        // this instance are seen by instances created afterwards.
        optionsByName.put(instanceName, options);
    }
    
    public byte [] getEncapContent() {
        return (byte[]) signedData.getScroll().getSlot().getValue();
    }
    
    public String getEncapContentType() {
        return (String) signedData.getScroll().getMenu().getValue();
    }
    
    public Vector getSignerCerts() {
        return signerCerts;
    }
    
    /**
     * Decodes the outer wrapper and rejects any content type other than the expected one. It then
     * decodes the inner body into the SignedData tree and reloads version from it, so a later
     * verify sees the parsed version.
     */
    public void setContentInfo(byte[] in) {
        Toolbar decoder = new Toolbar(const_.S2(3819));
        decoder.decode(in);
        String contentType = (String) decoder.getMenu().getValue();
        if (!contentType.equals(const_.S2(3820)))
            throw new IllegalArgumentException(const_.S2(3821) + contentType);
        byte[] body = (byte[]) decoder.getStatus().getValue();
        
        signedData.decode(body);
        version = ((BigInteger) signedData.getText().getValue()).intValue();
    }
    
    public void setDigestAlgorithm(String algName) {
        options.setDigest(algName);
    }
    
    public void setEncapContent(byte[] in) {
        // Uses the default content-type identifier; whether the version changes depends on the
        // comparison in the two-argument form.
        setEncapContent(in, const_.S2(3822));
    }
    
    public void setEncapContent(byte[] in, String oid) {
        // Any content type other than the reference identifier raises the version to 3. Matching
        // types leave the current value, which is 1 after construction but stays 3 if raised
        // earlier.
        if (!oid.equals(const_.S2(3823)))
            setVersion(3);
        Scroll o = signedData.getScroll();
        o.setMenu(new AlgorithmOid(const_.S2(3824), oid));
        o.setSlot(new OctetString2(const_.S2(3825), in));
        signedData.setScroll(o);
    }

    /**
     * Decodes the certificate and stores it as the signer certificate. It then builds the signer
     * identifier from the serial number plus the subject when the static mode flag is set, or the
     * issuer otherwise, and places it in the SignerInfo.
     */
    public void setSignerCert(byte[] in) {
        Certificate2 cert = new Certificate2(const_.S2(3826));
        cert.decode(in);
        options.signerCert = cert;
        Caption signerId = new Caption(const_.S2(3827));
        signerId.setShade(SignTool4cms.KOSCOM_MODE ? 
            cert.getTbsCertificate().getSubject() :
            cert.getTbsCertificate().getIssuer());
        signerId.setColor(cert.getTbsCertificate().getSerial());
        signerId.encode();
        signerInfo.setCaption(signerId);
    }
    
    /**
     * Only records the index in the options; sign does not read it.
     */
    public void setSignerKey(int keyIndex) {
        options.keyIndex = keyIndex;
    }
    
    // Build (private-)key directly
    public void setSignerKey(byte[] in, String passwd) {
        PBETool pbetool = new PBETool(passwd);
        in = pbetool.decrypt(in);
        Container c = new Container(const_.S2(3828));
        c.decode(in);
        String keyAlgo = (String) c.getSecondField().getAlgorithmId().getValue();
        in = (byte[]) c.getThirdElement().getValue();

        if (keyAlgo.equals(const_.S2(3829))) {
            setSignerKey_rsa(in);
        } else if (keyAlgo.equals(const_.S2(3830))) {
            options.kcdsaKey = new KcdsaSigner(const_.S2(3831));
            options.kcdsaKey.setPrivateKey(c);
            options.setDigest(const_.S2(3832));
            options.setKeyAlgorithm(const_.S2(3833));
            options.signatureId.getSignatureBits()
                .setValue(options.kcdsaKey.signatureId.encode());
        } else {
            throw new IllegalArgumentException(const_.S2(3834) + keyAlgo);
        }
    }

    /**
     * Parses the key and rebuilds it through the standard RSA KeyFactory from modulus and private
     * exponent only. Parse failure throws before the signer-certificate check, which requires
     * setSignerCert to have run first. When the certificate's own signature algorithm identifier
     * equals one specific identifier, the digest is switched to match it.
     */
    public void setSignerKey_rsa(byte[] in) {
        PrivateKey pk;
        RSAPrivateKeyDorlato rpk = new RSAPrivateKeyDorlato(in);
        
        try{
        	KeyFactory kf = KeyFactory.getInstance("RSA");
        	RSAPrivateKeySpec pkcs = new RSAPrivateKeySpec(rpk.getModulus(), rpk.getPrivateExponent());
        	pk = kf.generatePrivate(pkcs);
        } catch(Exception e) {
        	throw new RuntimeException(const_.S2(3839) + e.toString());
        }
        
        
        if(options.signerCert == null)	
        	throw new RuntimeException(const_.S2(3838));
        Signature2 sid = options.signerCert.getSignatureValue();
        if (Signature2.create(const_.S2(3835), const_.S2(3836)).getAlgorithmId().equals(sid.getAlgorithmId())) {
        	options.setDigest(const_.S2(3837));
        }
        options.signerKey = pk;
    }
    
    public byte[] sign() {
        // Digest and signature identifiers are copied into the SignerInfo at signing time, so
        // option changes made before sign take effect.
        signerInfo.setLabelOne(options.digestId);
        signerInfo.setLabelTwo(options.signatureId);
        addDigestAlgorithm(options.digestId);
        
        if (options.attachCert)
            addCertificate(options.signerCert);
        // The content must already be set, for example through setEncapContent; null aborts before
        // any attribute or signature work.
        byte[] messageTobeSigned = getEncapContent();
        
        if (messageTobeSigned == null)
            throw new RuntimeException(const_.S2(3854));
        // With signed attributes, the signature covers the encoded attribute set, which carries
        // the content type and the digest of the content, rather than the content itself.
        if (options.signedAttrs) {
            initAttributes(options.signingTime);
            addContentType(getEncapContentType());
            addMessageDigest(digest(options.digestAlgorithm, messageTobeSigned));
            if (options.signingTime)
                addSigningTime(new Date());
            // Now, don't sign messageTobeSigned.
            // instead, sign Attributes
            
            messageTobeSigned = attrSet.encode();
            // The signature was made over the SET-tagged encoding, so the copy stored in the
            // SignerInfo is taken before the first byte is replaced.
            byte[] taggedAttributes = new byte[messageTobeSigned.length];
            System.arraycopy(messageTobeSigned, 0, taggedAttributes, 0, messageTobeSigned.length); 
            
            // The stored copy carries the [0] tag of SignerInfo
            // in place of the SET tag
            taggedAttributes[0] = (byte)0xa0;
            
            Record r = new Record(const_.S2(3840)); 
            r.storeData(taggedAttributes);
            signerInfo.setRecord(r);
        }
        byte[] sig;
        // The signature algorithm name comes from the key algorithm and the digest name together;
        // the KCDSA path signs with the signer object loaded in setSignerKey.
        if (options.keyAlgorithm.equals(const_.S2(3841))) {
        	if (options.digestAlgorithm.equals(const_.S2(3842))) {
	            sig = signData(const_.S2(3843), options.signerKey, messageTobeSigned);
        	} else if (options.digestAlgorithm.equals(const_.S2(3844))) {
            	sig = signData(const_.S2(3845), options.signerKey, messageTobeSigned);
        	} else if (options.digestAlgorithm.equals(const_.S2(3846))) {
            	sig = signData(const_.S2(3847), options.signerKey, messageTobeSigned);
        	} else {
        		sig = null;
        	}
        } else if (options.keyAlgorithm.equals(const_.S2(3848))) {
            options.kcdsaKey.update(messageTobeSigned);
            sig = options.kcdsaKey.sign();
        } else
            sig = null;
        // Each sign call appends this instance's SignerInfo object to the SignerInfo set.
        signerInfo.setSlot(new OctetString2(const_.S2(3849), sig));
        SetOf2 xinfo = signedData.getProperty2();
        Vector v = (Vector)xinfo.getValue();
        v.addElement(signerInfo);
        xinfo.setValue(v);
        signedData.setProperty2(xinfo);
        
        Toolbar encoder = new Toolbar(const_.S2(3850));
        encoder.setMenu(new AlgorithmOid(const_.S2(3851), const_.S2(3852)));
        RawNode r = new RawNode(const_.S2(3853));
        // The SignedData encoding is wrapped by hand in a [0] tag with a long-form length. For 300
        // bytes, toByteArray gives 01 2C, so the prefix is A0 82 01 2C. For 100 bytes it gives 64,
        // so the prefix is A0 81 64. For 200 bytes it gives 00 C8 because of the sign byte, so the
        // prefix is A0 82 00 C8.
        byte[] a = signedData.encode();
        // Force explicit [0] tag enclosure
        byte[] len = BigInteger.valueOf(a.length).toByteArray();
        byte[] tagLen = new byte[] { (byte)0xa0, (byte)(0x80 | len.length) };
        a = ByteArrays.concat(ByteArrays.concat(tagLen, len), a);
        r.setValue(a);
        encoder.setStatus(r);
        return encoder.encode();
    }
    
    public void useSignedAttrs(boolean b) {
        // While the static mode flag is set, only false is accepted; true throws.
        if (KOSCOM_MODE && b)
            throw new IllegalArgumentException(const_.S2(3855));
        options.signedAttrs = b;
    }
    
    public void useSigningTime(boolean b) {
        // Same restriction as useSignedAttrs: while the static mode flag is set, enabling signing
        // time throws.
        if (KOSCOM_MODE && b)
            throw new IllegalArgumentException(const_.S2(3856));
        options.signingTime = b;
    }
    
    public boolean verify() {
        // check EncapsulatedContentInfo
        if (!((String)signedData.getScroll().getMenu().getValue()).equals(const_.S2(3857)) &&
            version != 3
        ) {
            throw new IllegalArgumentException(const_.S2(3858));
        }
        // verify SignerInfo
        Vector v = (Vector)signedData.getProperty2().getValue();
        // Stops at the first SignerInfo that returns false. Most failures in verify(int) throw
        // instead, and an empty SignerInfo set returns true.
        for (int i = 0; i < v.size(); i++)
            if (!verify(i))
                return false;
        return true; // all verified
    }
    
    /**
     * Checks one SignerInfo by index: finds its certificate by serial number, maps the digest
     * identifier to a digest name and checks the signed attributes. It then maps the key
     * identifier and digest name to a signature algorithm name and verifies the signature. A
     * missing certificate, missing content, unknown identifier or failed attribute check each
     * throw IllegalArgumentException with the index in the message.
     */
    public boolean verify(int nth) {
        Form signerInfo = (Form) ((Vector)signedData.getProperty2().getValue()).elementAt(nth);
        Certificate2 cert = findSignerCert(signerInfo.getCaption());
        String errid = const_.S2(3859);
        if (cert == null)
            throw new IllegalArgumentException(errid + nth + const_.S2(3886));
        String encapContentType = getEncapContentType();
        byte[] messageTobeSigned = getEncapContent();
        if (messageTobeSigned == null)
            throw new IllegalArgumentException(errid + nth + const_.S2(3885));
        
        String digestAlgStr;
        // Four digest identifiers are recognised; each maps to the digest name used both for
        // recomputing the digest and for choosing the signature algorithm below.
        String digestAlgId = (String) signerInfo.getLabelOne().getAlgorithmId().getValue();
        if (digestAlgId.equals(const_.S2(3860)))
            digestAlgStr = const_.S2(3863);
        else if (digestAlgId.equals(const_.S2(3865)))
            digestAlgStr = const_.S2(3864);
        else if (digestAlgId.equals(const_.S2(3866)))
            digestAlgStr = const_.S2(3862);
        else if (digestAlgId.equals(const_.S2(3867)))
            digestAlgStr = const_.S2(3861);
        else
            throw new IllegalArgumentException(errid + nth + const_.S2(3884) + digestAlgId);
        
        // Signed attributes, when present, replace the content as the signed message
        int encapContentTypeFound = 0, digestcmp = 0;
        attrSet = signerInfo.getRecord();
        Vector v = (Vector)attrSet.getValue();
        // Each attribute's first value is kept as raw bytes and decoded here: the content type
        // must equal the encapsulated content type, and the message digest must equal the digest
        // recomputed over the content.
        for (int i = 0; i < v.size(); i++) {
            ContainerSequence cs = (ContainerSequence)v.elementAt(i);
            String attrHeader = (String)cs.getHeader().getValue();
            Object attr = ((Vector)cs.getBody().getValue()).elementAt(0);
            if (attrHeader.equals(const_.S2(3878))) {
                ObjectIdentifier oi = new ObjectIdentifier(const_.S2(3879));
                byte[] encoded = (byte[])((RawNode)attr).getValue();
                oi.decode(encoded);
                if (!encapContentType.equals((String) oi.getValue()))
                    throw new IllegalArgumentException(errid + nth + const_.S2(3880));
                encapContentTypeFound = 1;
            } else if (attrHeader.equals(const_.S2(3881))) {
                byte[] digestComputed = digest(digestAlgStr, messageTobeSigned);
                OctetString2 digestExported = new OctetString2(const_.S2(3882));
                byte[] encoded = (byte[])((RawNode)attr).getValue();
                digestExported.decode(encoded);
                if (!Arrays.equals(digestComputed, (byte[])digestExported.getValue()))
                    throw new IllegalArgumentException(errid + nth + const_.S2(3883));
                digestcmp = 1;
            }
        }
        // When any attributes are present, both the content-type and digest attributes must have
        // been found. The signed message then becomes the re-encoded attribute set, matching the
        // SET-tagged bytes that sign signed; with no attributes, the content itself is checked.
        if (v.size() > 0) {
            if (encapContentTypeFound == 0 || digestcmp == 0)
                throw new IllegalArgumentException(errid + nth + const_.S2(3868) + const_.S2(3869));
            messageTobeSigned = attrSet.encode();
        }
        
        String algName = null;
        // Only some key and digest pairs yield a name: three digests for the first key identifier
        // and two for the second. Any other key identifier throws.
        String keyAlgId = (String) signerInfo.getLabelTwo().getAlgorithmId().getValue();
        if (keyAlgId.equals(const_.S2(3870))) {
            if (digestAlgStr.equals(const_.S2(3863))) {
                algName = const_.S2(3871);
            } else if (digestAlgStr.equals(const_.S2(3864))) {
                algName = const_.S2(3872);
            } else if (digestAlgStr.equals(const_.S2(3861))) {
                algName = const_.S2(3873);
            }
        } else if (keyAlgId.equals(const_.S2(3874))) {
            if (digestAlgStr.equals(const_.S2(3862))) {
                algName = const_.S2(3875);
            } else if (digestAlgStr.equals(const_.S2(3864))) {
                algName = const_.S2(3876);
            }
        } else {
            throw new IllegalArgumentException(errid + nth + const_.S2(3877) + keyAlgId);
        }
        return verifySignature(algName, cert, messageTobeSigned, (byte[])signerInfo.getSlot().getValue());
    }
    
    /**
     * Per-instance signing settings. Clones made through getInstance copy the fields shallowly, so
     * certificate, key and signer objects are shared between clones.
     */
    class SigningOptions implements Cloneable {
        int keyIndex;
        Grid signedDataType;
        X509Certificate certificate;
        Certificate2 signerCert;
        
        PrivateKey signerKey;
        KcdsaSigner kcdsaKey = null;
        
        boolean attachCert = true;
        
        boolean signedAttrs = false;
        boolean signingTime = false;
        
        String digestAlgorithm = null;
        String keyAlgorithm = null;
        Signature2 digestId = null; // DigestAlgorithmIdentifier
        Signature2 signatureId = null; // SignatureAlgorithmIdentifier

        /**
         * Installs the default digest and key algorithm, giving each identifier field a value
         * before sign runs.
         */
        void initDefaults() {
            setDigest(const_.S2(3766));
            setKeyAlgorithm(const_.S2(3767));
        }
    
        /**
         * Maps one of four digest names to its identifier and rebuilds digestId. Repeating the
         * current name is a no-op, and an unknown name throws without changing the fields.
         */
        void setDigest(String alg) {
            if (alg.equals(digestAlgorithm)) 
                return;
            String id = null;
            if (alg.equals(const_.S2(3768))) {
                id = const_.S2(3770);
            } else if(alg.equals(const_.S2(3771))) {
            	id = const_.S2(3772);
            } else if(alg.equals(const_.S2(3773))) {
            	id = const_.S2(3774);
            } else if(alg.equals(const_.S2(3775))) {
            	id = const_.S2(3776);
            } else {
                throw new IllegalArgumentException(const_.S2(3777) + alg);
            }
            digestId = Signature2.create(const_.S2(3769), id);
            digestAlgorithm = alg;
        }
        
        /**
         * Maps one of two key algorithm names to its identifier and rebuilds signatureId.
         * Repeating the current name is a no-op, and an unknown name throws without changing the
         * fields.
         */
        void setKeyAlgorithm(String alg) {
            if (alg.equals(keyAlgorithm))
                return;
            String id = null;
            if (alg.equals(const_.S2(3778))) {
                id = const_.S2(3780);
            } else if (alg.equals(const_.S2(3781))) {
            	id = const_.S2(3782);
            } else {
                throw new IllegalArgumentException(const_.S2(3783) + alg);
            }
            signatureId = Signature2.create(const_.S2(3779), id);
            keyAlgorithm = alg;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Static and not final, so setting it changes every instance: signer identifiers then use the
     * certificate subject, and signed attributes and signing time cannot be enabled.
     */
    public static boolean KOSCOM_MODE;
    public final static boolean ACC_FLAG = false;
}
