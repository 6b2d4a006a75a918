/*
 * Wraps a JCA PKCS#12 key store whose RSA key entries are addressed by the type codes SIGN_CERT
 * and KM_CERT. setCertificate writes an entry under a fixed alias per type. The readers all start
 * from getAlias, which finds the entry whose certificate has the matching key-usage bit, and then
 * build certificates, chains, a CA list or re-encrypted key bytes from it. The password last
 * passed to load or store is kept and used by getAlias, so lookups made before either call use a
 * null password.
 */
package com.sg.welleza.api.pkcs12;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.pkcs.PrivateKeyInfo;
import com.ellazo.security.asn1.x509.Attribute;
import com.ellazo.security.certpath.CertPathCollector;
import com.ellazo.security.provider.PKCS12BagAttributeCarrier;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.util.PEMUtil;
import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;
import java.util.List;

import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

public class SGPKCS12 {
  
  /**
   * Matched in getAlias against key-usage bit 0 (digitalSignature), and picks the signing alias in
   * setCertificate.
   */
  public static final int SIGN_CERT = 0;      /* TYPE: SIGN */
  /**
   * Matched against key-usage bit 2 (keyEncipherment), and picks the key-management alias.
   */
  public static final int KM_CERT = 1;        /* TYPE: KEY */
  
  private KeyStore store = null;
  KeyFactory keyFactory = null;
  /**
   * Set by load and store; getAlias uses it to test whether an alias holds a key.
   */
  private char[] password = null;
  
  /**
   * load(null, null) initializes the empty JCA store; without it, later entry and store calls
   * throw KeyStoreException. The same provider, named by const_.S4, backs both the store and the
   * RSA key factory, and each setup failure becomes SGCryptoException.
   */
  public SGPKCS12() throws SGCryptoException {
    String securityProvider = const_.S4(10728);
    
    try {
      store = KeyStore.getInstance("PKCS12-3DES-40RC2", securityProvider);
      store.load(null, null);
      
      keyFactory = KeyFactory.getInstance("RSA", securityProvider);
    } catch (NoSuchAlgorithmException e) {
      throw new SGCryptoException(e);
    } catch (NoSuchProviderException e) {
      throw new SGCryptoException(e);
    } catch (KeyStoreException e) {
      throw new SGCryptoException(e);
    } catch (CertificateException e) {
      throw new SGCryptoException(e);
    } catch (IOException e) {
      throw new SGCryptoException(e);
    }
  }
  

  /**
   * input is a file path, so a missing file or a wrong password surfaces as IOException from the
   * constructor.
   */
  public SGPKCS12(String input, String password) throws SGCryptoException, IOException {
    this();
    
    load(input, password);
  }

  /**
   * Parses the key's PKCS#8 encoding as PrivateKeyInfo and takes the bit-string bytes in the first
   * value of the first id_randomNum attribute as the random input. It parses the inner key as an
   * RSA CRT key, so a non-RSA key fails here with SGCryptoException. It then calls
   * generate(password, random), or generate(password) when no random was found.
   */
  private byte [] toEncryptedPrivateKey(PrivateKey key, String password) throws SGCryptoException {  
    byte random[] = null;
    RSAPrivateCrtKey privateKey = null;
    
    /* extract the optional random number attribute and the raw private key */
    try {
      PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(key.getEncoded()));
      
      Attribute attr;
      if (privateKeyInfo.getAttributes() != null) {
        Enumeration<?> attributes = privateKeyInfo.getAttributes().getObjects();
      
        while (attributes.hasMoreElements()) {
          attr = Attribute.getInstance(attributes.nextElement());
          if ((attr.getAttrType().equals(KISAObjectIdentifiers.id_randomNum)) && 
            (attr.getAttrValues() != null) && 
            (attr.getAttrValues().getObjectAt(0) != null)) {
            random = DERBitString.getInstance(attr.getAttrValues().getObjectAt(0)).getBytes();
            break;
          }
        }
      }
      
      privateKey = new RSAPrivateCrtKey(privateKeyInfo.getPrivateKey().getDEREncoded());
    } catch (Exception e) {
      throw new SGCryptoException(e);
    }
    
    SGPrivateKeyGenerator generator = new SGPrivateKeyGenerator(privateKey);
    return (random != null ? (generator.generate(password, random)) : generator.generate(password)).getEncoded();
  }

  /**
   * Unlike getEncoded, this leaves the password field unchanged. Store errors are printed, and
   * whatever bytes were written are returned.
   */
  public byte [] encode(String password) throws IOException {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      store.store(bytes, password.toCharArray());
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (CertificateException e) {
      e.printStackTrace();
    }
    return bytes.toByteArray();
  }

  /**
   * Returns the first alias, in enumeration order, whose X509Certificate has the key-usage bit for
   * type. Any type other than 0 or 1 matches nothing and gives null.
   */
  public String getAlias(int type) {
    X509Certificate x509cert;
    boolean[] keyusage;
    String alias = null;
    
    try {
      for (final Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
        alias = aliases.nextElement();
        x509cert = (X509Certificate) store.getCertificate(alias);
        keyusage = x509cert.getKeyUsage();
        
        if ((type == 0) && (keyusage[0])) {
          // When this alias holds no key under the stored password, the store's first alias for
          // the same certificate is returned instead, which may be this alias.
          if (store.getKey(alias, this.password) == null)
            return store.getCertificateAlias(x509cert);
          return alias;
        }

        if ((type == 1) && (keyusage[2])) {
          if (store.getKey(alias, this.password) == null)
            return store.getCertificateAlias(x509cert);
          return alias;
        }
      }
    } catch (java.security.UnrecoverableKeyException e) {
    } catch (KeyStoreException e) {
      // Store errors become IllegalStateException carrying only the message, while an
      // UnrecoverableKeyException ends the search with null.
      throw new IllegalStateException(e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e.getMessage());
    }
    
    return null;
  }
  
  /**
   * Returns the signing chain minus its first element, the entity's own certificate, as one DER
   * SEQUENCE in reverse order. For [leaf, intermediate, root], the loop runs i = 2 then 1 and
   * gives SEQUENCE {root, intermediate}. A one-certificate chain gives an empty SEQUENCE.
   */
  public byte[] getCaPubs() throws SGCertificateException {
    final String alias = getAlias(SIGN_CERT);
    if (alias == null) return null;
    
    Certificate[] certificates = null;
    try {
      certificates = store.getCertificateChain(alias);
    } catch (KeyStoreException e) {
      throw new SGCertificateException(e);
    }
    if (certificates == null) return null;
    
    DEREncodableVector derArray = new DEREncodableVector();
    try {
      for (int i = certificates.length - 1; i > 0; --i) {
        derArray.add(ASN1Object.fromByteArray(certificates[i].getEncoded()));
      }
    } catch (CertificateEncodingException e) {
      throw new SGCertificateException(const_.S4(10730), e);
    } catch (IOException e) {
      throw new SGCertificateException(const_.S4(10729), e);
    }

    return new DERSequence(derArray).getDEREncoded();
  }
  
  public SGCertificate getCertificate(int type) throws SGPKCS12Exception, SGCertificateException {
    final byte[] certificate = getCertificateBytes(type);
    if (certificate == null) return null;
    
    return new NPKICertificate(certificate);
  }
  
  public byte[] getCertificateBytes(int type) throws SGPKCS12Exception, SGCertificateException {
    final String alias = getAlias(type);
    if (alias == null) return null;
    
    try {
      final Certificate cert = store.getCertificate(alias);
      if (cert == null) return null;
      
      return store.getCertificate(alias).getEncoded();
    } catch (CertificateEncodingException e) {
      throw new SGPKCS12Exception(e);
    } catch (KeyStoreException e) {
      throw new SGPKCS12Exception(e);
    }
  }
  
  /**
   * Keeps the stored chain order. Returns null when there is no alias or no chain.
   */
  public SGCertificate[] getCertificateChain(int type) throws SGCertificateException {
    final String alias = getAlias(type);
    if (alias == null) return null;
    
    Certificate[] chain = null;
    try {
      chain = store.getCertificateChain(alias);
    } catch (KeyStoreException e) {
      throw new SGCertificateException(e);
    }
    
    if (chain == null) return null;
    
    try {
      int len = chain.length;
      SGCertificate[] ret = new SGCertificate[len];
      
      for (int i = 0; i < len; ++i)
        ret[i] = new NPKICertificate(chain[i].getEncoded());
      
      return ret;
    } catch (CertificateEncodingException e) {
      throw new SGCertificateException(e);
    }
  }

  /**
   * Goes through store(OutputStream, String), so unlike encode it also replaces the password used
   * by later getAlias calls.
   */
  public byte[] getEncoded(String password) throws IOException {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    store(bytes, password);
    return bytes.toByteArray();
  }

  /**
   * The caller's password may differ from the stored one that getAlias uses. Errors are printed,
   * and the method gives null.
   */
  public PrivateKey getKey(int type, String password) {
    final String alias = getAlias(type);
    if (alias == null) return null;
    
    try {
      return (PrivateKey) store.getKey(alias, password.toCharArray());
    } catch (UnrecoverableKeyException e) {
        e.printStackTrace();
    } catch (KeyStoreException e) {
        e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
    }
    return null;
  }
  
  public SGPrivateKey getPrivateKey(int type, String password) throws SGCryptoException {
    final byte[] privateKey = getPrivateKeyBytes(type, password);
    if (privateKey == null) return null;
    
    return new NPKIPrivateKey(privateKey, type, password);
  }
  
  /**
   * The key is recovered and then re-encrypted with the same password.
   */
  public byte[] getPrivateKeyBytes(int type, String password) throws SGCryptoException {
    final PrivateKey jcaPrivateKey = getKey(type, password);
    if (jcaPrivateKey == null) return null;
    
    return toEncryptedPrivateKey(jcaPrivateKey, password);
  }

  /**
   * Replaces every current entry with the stream's contents. The password field changes before
   * loading, so it changes even if the load fails.
   */
  public void load(InputStream istream, String password) throws IOException {
    this.password = password.toCharArray();
    try {
      store.load(istream, password.toCharArray());
    } catch (CertificateException e) {
      throw new java.io.IOException(e.getMessage());
    } catch (NoSuchAlgorithmException e) {
        throw new java.io.IOException(e.getMessage());
    }
  }

  /**
   * The stream is closed whether or not loading succeeds, and close errors are ignored so they
   * cannot replace a load error.
   */
  public void load(String input, String password) throws IOException {
    InputStream inputStream = null;
    try {
      inputStream = new FileInputStream(input);
      load(inputStream, password);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
        }
      }
    }
  }

  public void load(byte[] bytes, String password) throws IOException {
    load(new ByteArrayInputStream(bytes), password);
  }

  /**
   * Both arguments are cast, to NPKICertificate and NPKIPrivateKey. CertPathCollector builds the
   * chain, and the key is rebuilt from PKCS#8 through the RSA factory. A non-null random value is
   * attached as an id_randomNum bag attribute. The entry replaces any entry under the alias and is
   * protected by the key's own password, not the store password.
   */
  public void setCertificate(int type, SGCertificate certificate, SGPrivateKey privateKey) throws SGPKCS12Exception, SGCryptoException {
    final String alias;

    if (type == KM_CERT) {
      alias = const_.S4(10731);
    } else if (type == SIGN_CERT) {
      alias = const_.S4(10732);
    } else {
      throw new IllegalArgumentException(const_.S4(10733) + type + 
          const_.S4(10734));
    }

    try {
      final NPKICertificate cert = (NPKICertificate) certificate;
      final List<?> certpathList = new CertPathCollector().setCert(1, cert.getX509Certificate());

      final Certificate[] chain = new Certificate[certpathList.size()];
      certpathList.toArray(chain);
      
      PrivateKey jcaPrivateKey = null;
      try {   
        jcaPrivateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(((NPKIPrivateKey) privateKey).getPrivateKey().getEncoded()));
        
        if (privateKey.getRandom() != null)
          ((PKCS12BagAttributeCarrier)jcaPrivateKey).setBagAttribute(KISAObjectIdentifiers.id_randomNum, new DERBitString(privateKey.getRandom()));
      } catch (InvalidKeySpecException e) {
        throw new SGPKCS12Exception(e);
      }
      
      store.setKeyEntry(alias, jcaPrivateKey, privateKey.getPassword().toCharArray(), chain);
    } catch (CertPathBuilderException e) {
      throw new SGPKCS12Exception(e);
    } catch (KeyStoreException e) {
      throw new SGPKCS12Exception(e);
    }
  }
  
  /**
   * Takes the chain as given instead of collecting it, so element 0 must be the certificate for
   * the key.
   */
  public void setCertificate(int type, SGCertificate[] certificate, SGPrivateKey privateKey) throws SGPKCS12Exception, SGCryptoException {
    final String alias;

    if (type == KM_CERT) {
      alias = const_.S4(10735);
    } else if (type == SIGN_CERT) {
      alias = const_.S4(10736);
    } else {
      throw new IllegalArgumentException(const_.S4(10737) + type + 
          const_.S4(10738));
    }
    
    Certificate[] x509Chain = new Certificate[certificate.length];
    for (int i = 0; i < certificate.length; ++i)
      x509Chain[i] = certificate[i].getX509Certificate();
    
    try {
      PrivateKey jcaPrivateKey = null;
      try {   
        jcaPrivateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(((NPKIPrivateKey) privateKey).getPrivateKey().getEncoded()));
        
        if (privateKey.getRandom() != null)
          ((PKCS12BagAttributeCarrier)jcaPrivateKey).setBagAttribute(KISAObjectIdentifiers.id_randomNum, new DERBitString(privateKey.getRandom()));
      } catch (InvalidKeySpecException e) {
        throw new SGPKCS12Exception(e);
      }
      
      store.setKeyEntry(alias, jcaPrivateKey, privateKey.getPassword().toCharArray(), x509Chain);
    } catch (KeyStoreException e) {
      throw new SGPKCS12Exception(e);
    }
  }

  /**
   * Records pass for later getAlias calls. Store errors are printed and not rethrown.
   */
  public void store(OutputStream ostream, String pass) throws IOException {
    this.password = pass.toCharArray();
    
    try {
      store.store(ostream, pass.toCharArray());
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (CertificateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates or truncates the file, and closes it even when writing fails.
   */
  public void store(String output, String password) throws IOException {
    OutputStream ostream = null;
    try {
      ostream = new FileOutputStream(output);
      store(ostream, password);
    } finally {
      if (ostream != null) {
        try {
          ostream.close();
        } catch (IOException e) {
        }
      }
    } 
  }

  /**
   * PEM labels come from const_.S4. Like getEncoded, this updates the password field.
   */
  public String toString(String password) throws IOException {
    return PEMUtil.toPEM(getEncoded(password), const_.S4(10739), const_.S4(10740));
  }
}
