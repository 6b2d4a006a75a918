package dorlato.encoding2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLProtocolException;

/**
 * certificate: a chain of DER certificates, each with a three-byte length, inside a three-byte
 * length.
 */
final class CertificateMessage implements Handshake.Body
{
  private final X509Certificate[] certificates;

  CertificateMessage(X509Certificate[] certificates)
  {
    this.certificates = certificates;
  }

  static CertificateMessage read(InputStream in, CertificateFormat format) throws IOException
  {
    // Only X.509 chains are decoded; an OpenPGP announcement ends the handshake here.
    if (format != CertificateFormat.DEFAULT)
      throw new SSLProtocolException("unsupported certificate type " + format);
    // The whole outer vector is read first, so each certificate read is bounded by it.
    InputStream list = new ByteArrayInputStream(Handshake.readVector(in, 3));
    List certs = new ArrayList();
    try
      {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // available() on the byte-array stream is the exact count of bytes left, so the loop ends
        // at the list's end. An empty list gives an empty chain.
        while (list.available() > 0)
          certs.add(factory.generateCertificate(new ByteArrayInputStream(Handshake.readVector(list, 3))));
      }
    catch (CertificateException e)
      {
        throw new SSLProtocolException("bad certificate: " + e.getMessage());
      }
    return new CertificateMessage((X509Certificate[]) certs.toArray(new X509Certificate[certs.size()]));
  }

  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    // The certificates are buffered first because the outer length has to precede them. For
    // example, certificates of 500 and 700 bytes make a 1206-byte list, written out as 1209 bytes.
    ByteArrayOutputStream list = new ByteArrayOutputStream();
    try
      {
        for (int i = 0; i < certificates.length; i++)
          Handshake.writeVector(list, certificates[i].getEncoded(), 3);
      }
    catch (CertificateEncodingException e)
      {
        // A certificate that cannot be encoded is reported as an IOException on the write.
        throw new IOException(e.toString());
      }
    Handshake.writeVector(out, list.toByteArray(), 3);
  }

  X509Certificate[] getCertificates()
  {
    return certificates;
  }

  public String toString()
  {
    return "Certificate chain of " + certificates.length;
  }
}
