package dorlato.encoding2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

/**
 * certificate_verify: the client's signature over the handshake digests, with a two-byte length.
 */
final class CertificateVerify implements Handshake.Body
{
  /**
   * Kept as an Object, but write casts it to byte[].
   */
  private final Object signature;
  private final String algorithm;

  CertificateVerify(Object signature, String algorithm)
  {
    this.signature = signature;
    this.algorithm = algorithm;
  }

  static CertificateVerify read(InputStream in, PublicKey key) throws IOException
  {
    // The key only supplies the algorithm name, and a null key leaves it null. The signature stays
    // as raw bytes.
    return new CertificateVerify(Handshake.readVector(in, 2), key == null ? null : key.getAlgorithm());
  }

  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    Handshake.writeVector(out, (byte[]) signature, 2);
  }

  Object getSignature()
  {
    return signature;
  }

  String getAlgorithm()
  {
    return algorithm;
  }
}
