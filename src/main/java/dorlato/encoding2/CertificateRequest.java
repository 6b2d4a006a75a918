package dorlato.encoding2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * certificate_request: the accepted client certificate types and the names of the accepted
 * certificate authorities.
 */
final class CertificateRequest implements Handshake.Body
{
  /**
   * Entries may be the shared RSA and DSS instances or fresh ones for other codes; the array is
   * stored as given.
   */
  private final SignatureVersion[] types;
  private final Principal[] authorities;

  CertificateRequest(SignatureVersion[] types, Principal[] authorities)
  {
    this.types = types;
    this.authorities = authorities;
  }

  static CertificateRequest read(InputStream in) throws IOException
  {
    // Certificate types are a vector with a one-byte length, holding one byte per type.
    byte[] t = Handshake.readVector(in, 1);
    SignatureVersion[] types = new SignatureVersion[t.length];
    // The & 0xff keeps codes 128 to 255 positive, so a byte of -1 reaches forCode as 255.
    for (int i = 0; i < t.length; i++) types[i] = SignatureVersion.forCode(t[i] & 0xff);
    // The authorities are a vector with a two-byte length whose entries are DER names, each with
    // its own two-byte length. An empty vector gives an empty array, not null.
    InputStream names = new ByteArrayInputStream(Handshake.readVector(in, 2));
    List list = new ArrayList();
    while (names.available() > 0) list.add(new X500Principal(Handshake.readVector(names, 2)));
    return new CertificateRequest(types, (Principal[]) list.toArray(new Principal[list.size()]));
  }

  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    byte[] t = new byte[types.length];
    for (int i = 0; i < t.length; i++) t[i] = (byte) types[i].getCode();
    Handshake.writeVector(out, t, 1);
    ByteArrayOutputStream names = new ByteArrayOutputStream();
    // A null authorities array writes an empty names vector, which is two zero bytes.
    for (int i = 0; authorities != null && i < authorities.length; i++)
      {
        Principal p = authorities[i];
        // Other Principal types are parsed again from getName, so every entry goes out as DER.
        X500Principal x = p instanceof X500Principal ? (X500Principal) p : new X500Principal(p.getName());
        Handshake.writeVector(names, x.getEncoded(), 2);
      }
    Handshake.writeVector(out, names.toByteArray(), 2);
  }

  SignatureVersion[] getTypes()
  {
    return types;
  }

  Principal[] getAuthorities()
  {
    return authorities;
  }

  /** Client certificate types: 1 rsa_sign, 2 dss_sign, 3 rsa_fixed_dh, 4 dss_fixed_dh. */
  static final class SignatureVersion
  {
    static final SignatureVersion RSA = new SignatureVersion(1);
    static final SignatureVersion DSS = new SignatureVersion(2);

    private final int code;

    private SignatureVersion(int code)
    {
      this.code = code;
    }

    static SignatureVersion forCode(int code)
    {
      // Only codes 1 and 2 give shared instances. Every other code gives a new object on each
      // call.
      return code == 1 ? RSA : code == 2 ? DSS : new SignatureVersion(code);
    }

    int getCode()
    {
      return code;
    }
  }
}
