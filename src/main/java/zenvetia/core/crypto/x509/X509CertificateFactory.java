/*
 * Builds X.509 certificates and CRLs from streams for the JCA CertificateFactorySpi engine. Each
 * method first reads the whole stream into memory with readAll. Single objects go to X509CertImpl
 * or X509CRLImpl. Collections come from a ContentInfo whose content type must be the PKCS#7
 * signedData OID, and whose content is re-encoded and parsed as SignedData. Parse and read errors
 * become CertificateException or CRLException, with the cause's toString as the message. The
 * methods share no state, and the byte-array overload reuses the stream path.
 */
package zenvetia.core.crypto.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.pkcs7.ContentInfo;
import zenvetia.core.crypto.pkcs7.SignedData;

public class X509CertificateFactory extends CertificateFactorySpi {
   
   /**
    * Copies the stream into a growing buffer in 4096-byte chunks until read returns -1. The stream
    * is not closed here, and an empty stream yields a zero-length array.
    */
   private static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) != -1)
         out.write(buf, 0, n);
      return out.toByteArray();
   }
   
   /**
    * Both read and ASN.1 failures are reported as CRLException carrying only the cause's text; the
    * cause object itself is not attached.
    */
   public CRL engineGenerateCRL(InputStream inStream) throws CRLException{
      try{
         // The whole input is read until the end of the stream before parsing.
         byte encoded[] = readAll(inStream);
         return new X509CRLImpl(encoded);
      }catch(IOException ie){
         throw new CRLException(ie.toString());
      }catch(Asn1Exception ae){
         throw new CRLException(ae.toString());
      }
   }
   
   /**
    * Accepts only a PKCS#7 ContentInfo. The CRLs are taken from a SignedData that is rebuilt from
    * the re-encoded content, not from the original bytes.
    */
   public java.util.Collection engineGenerateCRLs(InputStream inStream) throws CRLException{
      try{
      byte encoded[] = readAll(inStream);
         ContentInfo contentInfo = new ContentInfo(encoded);
         if (!contentInfo.getContentType().equals("1.2.840.113549.1.7.2"))
            throw new CRLException("Not a PKCS#7 SignedData");
         SignedData signedData = new SignedData(contentInfo.getContent().encode());
         return signedData.getCRLs();
      }catch(IOException ie){
         throw new CRLException(ie.toString());
      }catch(Asn1Exception ae){
         throw new CRLException(ae.toString());
      }
   }
   
   /**
    * Unlike the collection methods, this catches every Exception, so runtime errors from parsing,
    * such as a failed cast, also surface as CertificateException.
    */
   public java.security.cert.Certificate engineGenerateCertificate(InputStream inStream)  throws CertificateException {
      try{
         byte data[] = readAll(inStream);
         return new X509CertImpl(data);
      }catch(Exception e) {
         throw new CertificateException(e.toString());
      }
   }
   
   public java.security.cert.Certificate engineGenerateCertificate(byte[] in) throws CertificateException{
      return engineGenerateCertificate(new ByteArrayInputStream(in));
   }
   
   /**
    * Follows the same path as engineGenerateCRLs, but returns the SignedData certificates; a wrong
    * content type is rejected before SignedData is parsed.
    */
   public java.util.Collection engineGenerateCertificates(InputStream inStream)  throws CertificateException {
      try {
         byte encoded[] = readAll(inStream);
         ContentInfo contentInfo = new ContentInfo(encoded);
         if (!contentInfo.getContentType().equals("1.2.840.113549.1.7.2"))
            throw new CertificateException("Not a PKCS#7 SignedData");
         SignedData signedData = new SignedData(contentInfo.getContent().encode());
         return signedData.getCertificates();
      } catch (IOException ie) {
         throw new CertificateException(ie.toString());
      } catch (Asn1Exception ae){
         throw new CertificateException(ae.toString());
      }
   }
}
