package dorlato.encoding2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

import javax.net.ssl.SSLProtocolException;

/**
 * A handshake message: one type byte, a three-byte length, then the body. Reading a body may
 * need the suite (key exchanges, finished) and the certificate type.
 */
final class Handshake
{
  /** The body of a handshake message, written for a protocol version. */
  interface Body
  {
    void write(OutputStream out, ProtocolVersion version) throws IOException;
  }

  private final Type type;
  private final Object body;

  Handshake(Type type, Object body)
  {
    this.type = type;
    this.body = body;
  }

  Type getType()
  {
    return type;
  }

  Object getBody()
  {
    return body;
  }

  static Handshake read(InputStream in) throws IOException
  {
    // Without a suite, client_key_exchange and finished are read as TLS 1.0.
    return read(in, null, null, CertificateFormat.DEFAULT);
  }

  static Handshake read(InputStream in, CertificateFormat format) throws IOException
  {
    return read(in, null, null, format);
  }

  static Handshake read(InputStream in, CipherSuite suite, PublicKey key) throws IOException
  {
    return read(in, suite, key, CertificateFormat.DEFAULT);
  }

  static Handshake read(InputStream in, CipherSuite suite, PublicKey key, CertificateFormat format)
    throws IOException
  {
    int t = in.read();
    if (t < 0) throw new EOFException("end of stream before a handshake message");
    byte[] len = new byte[3];
    DataInputStream din = new DataInputStream(in);
    din.readFully(len);
    // Three-byte big-endian length, at most 2^24 - 1; for example, bytes 00 01 00 give 256.
    byte[] data = new byte[(len[0] & 0xff) << 16 | (len[1] & 0xff) << 8 | len[2] & 0xff];
    // The whole body is read before parsing, so a body reader cannot run past its message, and the
    // stream is left at the next message.
    din.readFully(data);
    // Unknown codes get a new Type, which matches no branch below and ends in
    // SSLProtocolException.
    Type type = Type.forCode(t);
    InputStream b = new ByteArrayInputStream(data);
    ProtocolVersion version = suite != null ? suite.getVersion() : ProtocolVersion.TLS_1_0;
    Object body;
    // hello_request and server_hello_done have empty bodies; any bytes in them are ignored.
    if (type == Type.HELLO_REQUEST || type == Type.SERVER_HELLO_DONE) body = null;
    else if (type == Type.CLIENT_HELLO) body = ClientHello.read(b);
    else if (type == Type.SERVER_HELLO) body = ServerHello.read(b);
    else if (type == Type.CERTIFICATE) body = CertificateMessage.read(b, format);
    else if (type == Type.SERVER_KEY_EXCHANGE) body = ServerKeyExchange.read(b, suite);
    else if (type == Type.CERTIFICATE_REQUEST) body = CertificateRequest.read(b);
    else if (type == Type.CERTIFICATE_VERIFY) body = CertificateVerify.read(b, key);
    else if (type == Type.CLIENT_KEY_EXCHANGE) body = ClientKeyExchange.read(b, data.length, version);
    else if (type == Type.FINISHED) body = FinishedMessage.read(b, version);
    else throw new SSLProtocolException("unknown handshake message " + t);
    return new Handshake(type, body);
  }

  void write(OutputStream out, ProtocolVersion version) throws IOException
  {
    // The body is buffered first because its length has to precede it.
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    if (body != null) ((Body) body).write(b, version);
    int n = b.size();
    out.write(type.getCode());
    // write keeps the low eight bits, so n must stay below 2^24.
    out.write(n >>> 16);
    out.write(n >>> 8 & 0xff);
    out.write(n & 0xff);
    b.writeTo(out);
  }

  public String toString()
  {
    return "Handshake " + type + (body != null ? ": " + body : "");
  }

  /** Handshake message types (RFC 2246, 7.4). */
  static final class Type
  {
    static final Type HELLO_REQUEST = new Type(0, "hello_request");
    static final Type CLIENT_HELLO = new Type(1, "client_hello");
    static final Type SERVER_HELLO = new Type(2, "server_hello");
    static final Type CERTIFICATE = new Type(11, "certificate");
    static final Type SERVER_KEY_EXCHANGE = new Type(12, "server_key_exchange");
    static final Type CERTIFICATE_REQUEST = new Type(13, "certificate_request");
    static final Type SERVER_HELLO_DONE = new Type(14, "server_hello_done");
    static final Type CERTIFICATE_VERIFY = new Type(15, "certificate_verify");
    static final Type CLIENT_KEY_EXCHANGE = new Type(16, "client_key_exchange");
    static final Type FINISHED = new Type(20, "finished");

    /**
     * forCode searches this array, so a type left out here reads as unknown.
     */
    private static final Type[] ALL = { HELLO_REQUEST, CLIENT_HELLO, SERVER_HELLO, CERTIFICATE, SERVER_KEY_EXCHANGE,
                                        CERTIFICATE_REQUEST, SERVER_HELLO_DONE, CERTIFICATE_VERIFY,
                                        CLIENT_KEY_EXCHANGE, FINISHED };

    private final int code;
    private final String name;

    private Type(int code, String name)
    {
      this.code = code;
      this.name = name;
    }

    static Type forCode(int code)
    {
      for (int i = 0; i < ALL.length; i++)
        if (ALL[i].code == code) return ALL[i];
      return new Type(code, "unknown(" + code + ")");
    }

    int getCode()
    {
      return code;
    }

    public String toString()
    {
      return name;
    }
  }

  /**
   * Reads a big-endian length of lengthBytes bytes, then that many bytes; for example, 01 00 with
   * lengthBytes 2 gives 256 bytes. An early end of stream throws EOFException.
   */
  static byte[] readVector(InputStream in, int lengthBytes) throws IOException
  {
    int n = 0;
    for (int i = 0; i < lengthBytes; i++)
      {
        int b = in.read();
        if (b < 0) throw new EOFException("end of stream in a vector length");
        n = n << 8 | b;
      }
    byte[] v = new byte[n];
    new DataInputStream(in).readFully(v);
    return v;
  }

  static void writeVector(OutputStream out, byte[] v, int lengthBytes) throws IOException
  {
    // Highest length byte first; the length must fit in lengthBytes bytes, because higher bits are
    // dropped.
    for (int i = lengthBytes - 1; i >= 0; i--) out.write(v.length >>> (8 * i) & 0xff);
    out.write(v);
  }
}
