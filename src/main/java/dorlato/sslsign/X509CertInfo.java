/*
 * Wraps a decoded X.509 certificate and exposes its fields, extensions and a signature check.
 * decode parses the bytes into the certificate, keeps its tbsCertificate part for every accessor
 * and clears the cached validity dates, so decode or the byte constructor must run before any
 * accessor. Extension readers locate the raw value by OID through getExtensionValue, then decode
 * it with a structure chosen for that extension. verify re-encodes the tbsCertificate part and
 * checks the stored signature against an RSA public key. The private key bytes and the path object
 * are attached by callers and never derived from the certificate.
 */
package dorlato.sslsign;

import dorlato.asn1.OctetString2;
import dorlato.asn12.Certificate2;
import dorlato.asn12.DistinguishedName;
import dorlato.asn12.Extension2;
import dorlato.asn12.ExtensionWrapper;
import dorlato.asn12.PolicyExtension;
import dorlato.asn12.CertificateBody;
import dorlato.asn12.Validity;
import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;
import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;
import dorlato.xcrypto.Signature;

import com.stealien.StringTable;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class X509CertInfo
{
  byte[] encoded;
  Object pathObject;
  CertificateBody tbsCertificate;
  Certificate2 certificate;
  byte[] pbePrivateKey;
  /**
   * Cached on first read by getNotBefore and getNotAfter, and reset to null by decode.
   */
  Date notBefore;
  Date notAfter;
  
  public X509CertInfo()
  {
    this.certificate = new Certificate2(StringTable.S2(3501));
  }
  
  public X509CertInfo(byte[] data)
    throws CertInfoException
  {
    this.certificate = new Certificate2(StringTable.S2(3502));
    decode(data);
  }
  
  public static void main(String[] args)
  {
    // Without a file argument, prints usage and exits with status 0.
    if (args.length < 1)
    {
      System.err.println(StringTable.S2(3503));
      System.exit(0);
    }
    String fileName = args[0];
    try
    {
      FileInputStream in = new FileInputStream(fileName);
      byte[] bytes = new byte[in.available()];
      in.read(bytes);
      in.close();
      
      X509CertInfo info = new X509CertInfo(bytes);
      
      System.out.println("[Certificate filename]: " + fileName);
      System.out.println("version: " + info.getVersion());
      System.out.println("serialNumber: " + info.getSerialNumber().intValue());
      System.out.println("signature alg oid: " + info.getSigAlgOID());
      System.out.println("issuer: " + info.getIssuerDN());
      System.out.println("notBefore: " + info.getNotBefore());
      System.out.println("notAfter: " + info.getNotAfter());
      System.out.println("subject: " + info.getSubjectDN());
      
      String policyOid = info.getPolicyOID();
      System.out.println("Policy OID: " + policyOid);
      
      bytes = info.getVID();
      if (bytes != null) {
        System.out.println("VID: " + HexUtil.toHex(bytes));
      }
      bytes = info.getAuthorityKeyID();
      if (bytes != null) {
        System.out.println("AuthorityKeyID: " + HexUtil.toHex(bytes));
      }
      bytes = info.getSubjectKeyID();
      if (bytes != null) {
        System.out.println("SubjectKeyID: " + HexUtil.toHex(bytes));
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public int checkValidity()
  {
    return checkValidity(new Date());
  }
  
  public int checkValidity(Date date)
  {
    // Fills the date cache, because the fields are read directly below.
    getNotAfter();
    getNotBefore();
    
    // Both bounds are inclusive because after and before are strict: a date equal to notAfter
    // falls through to 0, a later one gives 1, and one earlier than notBefore gives -1.
    if (date.after(this.notAfter)) {
      return 1;
    }
    if (date.before(this.notBefore)) {
      return -1;
    }
    return 0;
  }
  
  public void decode(byte[] data)
    throws CertInfoException
  {
    try
    {
      // The fields are updated only after certificate.decode returns, so on failure tbsCertificate
      // and encoded keep their earlier values; the cause's message is appended to the
      // CertInfoException.
      this.certificate.decode(data);
      this.tbsCertificate = this.certificate.getTbsCertificate();
      this.encoded = data;
      this.notBefore = null;
      this.notAfter = null;
      return;
    }
    catch (Exception e)
    {
      throw new CertInfoException(new StringBuilder(StringTable.S2(3504)).append(e.getMessage()).toString());
    }
  }
  
  public byte[] getAuthorityKeyID()
  {
    byte[] result = null;
    String oid = StringTable.S2(3505);
    result = getExtensionValue(oid);
    if (result != null)
    {
      // The extension value is decoded with a Validity structure, and the value read through
      // getNotBeforeTime is returned as the key id bytes.
      Validity ai = new Validity(StringTable.S2(3506));
      ai.decode(result);
      result = (byte[])ai.getNotBeforeTime().getValue();
    }
    return result;
  }
  
  public byte[] getEncoded()
    throws CertInfoException
  {
    try
    {
      // Encodes the certificate only when no bytes are cached, as after the no-argument
      // constructor; the cached array itself is returned.
      if (this.encoded == null) {
        this.encoded = this.certificate.encode();
      }
      return this.encoded;
    }
    catch (Exception e)
    {
      throw new CertInfoException(new StringBuilder(StringTable.S2(3507)).append(e.getMessage()).toString());
    }
  }
  
  public byte[] getExtensionValue(String oid)
  {
    byte[] value = null;
    // Requires a prior decode, because tbsCertificate is null until then. The vector obtained
    // through getSignatureBits is scanned in order and the first entry whose object id equals oid
    // wins; its value read through getCritical is returned, or null when no entry matches.
    Enumeration extensions = ((Vector)this.tbsCertificate.getSignatureBits().getValue()).elements();
    while (extensions.hasMoreElements())
    {
      Extension2 extension = (Extension2)extensions.nextElement();
      if (((String)extension.getObjectId().getValue()).equals(oid)) {
        value = (byte[])extension.getCritical().getValue();
        break;
      }
    }
    return value;
  }
  
  public String getIssuerDN()
  {
    return DistinguishedName.format(this.tbsCertificate.getIssuer(), false);
  }
  
  public String getIssuerDN(boolean flag)
  {
    return DistinguishedName.format(this.tbsCertificate.getIssuer(), flag);
  }
  
  public Date getNotAfter()
  {
    if (this.notAfter == null) {
      this.notAfter = ((Date)this.tbsCertificate.getValidity().getAlgorithmId().getValue());
    }
    return this.notAfter;
  }
  
  public Date getNotBefore()
  {
    if (this.notBefore == null) {
      this.notBefore = ((Date)this.tbsCertificate.getValidity().getSignature().getValue());
    }
    return this.notBefore;
  }
  
  public byte[] getPBEPrivateKey()
  {
    return this.pbePrivateKey;
  }
  
  public Object getPathObject()
  {
    return this.pathObject;
  }
  
  public String getPolicyOID()
  {
    byte[] extensionValue = getExtensionValue(StringTable.S2(3508));
    String oids = null;
    if (extensionValue != null) {
      try
      {
        PolicyExtension policies = new PolicyExtension("cp");
        policies.decode(extensionValue);
        Vector policyList = (Vector)policies.getValue();
        // Two policies with OIDs A and B give "A;B"; an empty list leaves the result null.
        for (int i = 0; i < policyList.size(); i++)
        {
          String oid = (String)((ExtensionWrapper)policyList.elementAt(i)).getOid().getValue();
          if (oids == null) {
            oids = oid;
          } else {
            oids = new StringBuilder(String.valueOf(oids)).append(";").append(oid).toString();
          }
        }
        return oids;
      }
      catch (Exception e)
      {
        // On a decoding error the stack trace is printed and whatever was joined so far, possibly
        // null, is returned.
        e.printStackTrace();
      }
    }
    return oids;
  }
  
  public byte[] getPublicKey()
  {
    return (byte[])this.tbsCertificate.getPublicKey().getSignatureValue().getValue();
  }
  
  public BigInteger getSerialNumber()
  {
    return (BigInteger)this.tbsCertificate.getSerial().getValue();
  }
  
  public String getSigAlgOID()
  {
    return (String)this.tbsCertificate.getSignatureAlgorithm().getAlgorithmId().getValue();
  }
  
  public byte[] getSignature()
  {
    return (byte[])this.certificate.getSignatureAlgorithm().getValue();
  }
  
  public String getSubjectDN()
  {
    return DistinguishedName.format(this.tbsCertificate.getSubject(), false);
  }
  
  public String getSubjectDN(boolean flag)
  {
    return DistinguishedName.format(this.tbsCertificate.getSubject(), flag);
  }
  
  public byte[] getSubjectKeyID()
  {
    byte[] result = null;
    String oid = StringTable.S2(3509);
    result = getExtensionValue(oid);
    if (result != null)
    {
      OctetString2 octetString = new OctetString2(StringTable.S2(3510));
      octetString.decode(result);
      result = (byte[])octetString.getValue();
    }
    return result;
  }
  
  public byte[] getTBSCertificate()
  {
    return this.tbsCertificate.encode();
  }
  
  public byte[] getVID()
  {
    byte[] result = null;
    byte[] extensionValue = getExtensionValue(StringTable.S2(3511));
    if (extensionValue != null)
    {
      String marker = StringTable.S2(3512);
      // Copies starting 10 bytes past the start of the first occurrence of the hex marker.
      result = ByteArrays.copyFrom(extensionValue, ByteArrays.indexOf(extensionValue, HexUtil.fromHex(marker)) + 10);
    }
    return result;
  }
  
  public int getVersion()
  {
    return ((BigInteger)this.tbsCertificate.getVersion().getValue()).intValue();
  }
  
  public void setEncoded(byte[] data)
    throws CertInfoException
  {
    decode(data);
  }
  
  public void setPBEPrivateKey(byte[] pbePrivateKey)
  {
    this.pbePrivateKey = pbePrivateKey;
  }
  
  public void setPathObject(Object pathObject)
  {
    this.pathObject = pathObject;
  }
  
  public void verify(byte[] publicKeyBytes)
    throws CertInfoException
  {
    byte[] signatureBytes = getSignature();
    
    // The signature is checked over a fresh encoding of the tbsCertificate part, so it verifies
    // only if that encoding reproduces the signed bytes.
    byte[] tbsBytes = this.tbsCertificate.encode();
    
    String algorithm = null;
    // Only two signature algorithm OIDs are accepted, each mapped to an algorithm name; any other
    // OID throws before a key is built.
    if (getSigAlgOID().equals(StringTable.S2(3513))) {
      algorithm = StringTable.S2(3514);
    } else if (getSigAlgOID().equals(StringTable.S2(3515))) {
      algorithm = StringTable.S2(3516);
    } else {
      throw new CertInfoException(new StringBuilder(StringTable.S2(3518)).append(getSigAlgOID()).toString());
    }
    Signature verifier = Signature.getInstance(algorithm);
    RSAPublicKeyDorlato publicKey = new RSAPublicKeyDorlato(publicKeyBytes);
    boolean valid;
    try
    {
      verifier.initVerify(publicKey);
      verifier.update(tbsBytes);
      valid = verifier.verify(signatureBytes);
    }
    catch (Exception e)
    {
      throw new CertInfoException(new StringBuilder(StringTable.S2(3517)).append(e).toString());
    }
    // Returns normally only on a valid signature; a mismatch throws with the same message text
    // used as the prefix for errors inside the verification block.
    if (!valid) {
      throw new CertInfoException(StringTable.S2(3517));
    }
  }
}
