package dorlato.encoding2;

import dorlato.crypto.cipher.Cipher;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.mac.Hmac;
import dorlato.crypto.mac.Mac2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cipher suite: its two-byte code, key exchange, authentication, bulk cipher and MAC. An
 * instance for a protocol version (forVersion) names the MAC of that version: HMAC for TLS, the
 * SSL 3.0 MAC otherwise.
 */
final class CipherSuite
{
  /**
   * These maps are declared before the constants because define fills them while the class
   * initialises. Insertion order makes getNames list suites in definition order.
   */
  private static final Map BY_NAME = new LinkedHashMap();
  private static final Map BY_CODE = new LinkedHashMap();

  /**
   * The key length is in bytes: 5 for the 40-bit export suites, 24 for triple DES and 32 for
   * AES-256.
   */
  static final CipherSuite NULL_WITH_NULL_NULL = define(0x0000, "TLS_NULL_WITH_NULL_NULL", "null", "null", "null", "null", 0, false);
  static final CipherSuite RSA_NULL_MD5 = define(0x0001, "TLS_RSA_WITH_NULL_MD5", "RSA", "RSA", "null", "MD5", 0, false);
  static final CipherSuite RSA_NULL_SHA = define(0x0002, "TLS_RSA_WITH_NULL_SHA", "RSA", "RSA", "null", "SHA", 0, false);
  static final CipherSuite RSA_EXPORT_RC4_40_MD5 = define(0x0003, "TLS_RSA_EXPORT_WITH_RC4_40_MD5", "RSA", "RSA", "RC4", "MD5", 5, true);
  static final CipherSuite RSA_RC4_128_MD5 = define(0x0004, "TLS_RSA_WITH_RC4_128_MD5", "RSA", "RSA", "RC4", "MD5", 16, false);
  static final CipherSuite RSA_RC4_128_SHA = define(0x0005, "TLS_RSA_WITH_RC4_128_SHA", "RSA", "RSA", "RC4", "SHA", 16, false);
  static final CipherSuite RSA_EXPORT_RC2_CBC_40_MD5 = define(0x0006, "TLS_RSA_EXPORT_WITH_RC2_CBC_40_MD5", "RSA", "RSA", "RC2", "MD5", 5, true);
  static final CipherSuite RSA_EXPORT_DES40_CBC_SHA = define(0x0008, "TLS_RSA_EXPORT_WITH_DES40_CBC_SHA", "RSA", "RSA", "DES", "SHA", 5, true);
  static final CipherSuite RSA_DES_CBC_SHA = define(0x0009, "TLS_RSA_WITH_DES_CBC_SHA", "RSA", "RSA", "DES", "SHA", 8, false);
  static final CipherSuite RSA_3DES_EDE_CBC_SHA = define(0x000A, "TLS_RSA_WITH_3DES_EDE_CBC_SHA", "RSA", "RSA", "DESede", "SHA", 24, false);
  static final CipherSuite DHE_RSA_EXPORT_DES40_CBC_SHA = define(0x0014, "TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", "DHE", "RSA", "DES", "SHA", 5, true);
  static final CipherSuite DHE_RSA_DES_CBC_SHA = define(0x0015, "TLS_DHE_RSA_WITH_DES_CBC_SHA", "DHE", "RSA", "DES", "SHA", 8, false);
  static final CipherSuite DHE_RSA_3DES_EDE_CBC_SHA = define(0x0016, "TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA", "DHE", "RSA", "DESede", "SHA", 24, false);
  static final CipherSuite RSA_AES_128_CBC_SHA = define(0x002F, "TLS_RSA_WITH_AES_128_CBC_SHA", "RSA", "RSA", "AES", "SHA", 16, false);
  static final CipherSuite DHE_RSA_AES_128_CBC_SHA = define(0x0033, "TLS_DHE_RSA_WITH_AES_128_CBC_SHA", "DHE", "RSA", "AES", "SHA", 16, false);
  static final CipherSuite RSA_AES_256_CBC_SHA = define(0x0035, "TLS_RSA_WITH_AES_256_CBC_SHA", "RSA", "RSA", "AES", "SHA", 32, false);
  static final CipherSuite DHE_RSA_AES_256_CBC_SHA = define(0x0039, "TLS_DHE_RSA_WITH_AES_256_CBC_SHA", "DHE", "RSA", "AES", "SHA", 32, false);

  private final int code;
  private final String name;
  private final String keyExchange;
  private final String signatureAlgorithm;
  private final String cipherAlgorithm;
  private final String macDigest;
  private final int keyLength;
  private final boolean exportable;
  private final ProtocolVersion version;

  private CipherSuite(int code, String name, String keyExchange, String signatureAlgorithm, String cipherAlgorithm,
                      String macDigest, int keyLength, boolean exportable, ProtocolVersion version)
  {
    this.code = code;
    this.name = name;
    this.keyExchange = keyExchange;
    this.signatureAlgorithm = signatureAlgorithm;
    this.cipherAlgorithm = cipherAlgorithm;
    this.macDigest = macDigest;
    this.keyLength = keyLength;
    this.exportable = exportable;
    this.version = version;
  }

  private static CipherSuite define(int code, String name, String keyExchange, String signatureAlgorithm,
                                    String cipherAlgorithm, String macDigest, int keyLength, boolean exportable)
  {
    CipherSuite suite = new CipherSuite(code, name, keyExchange, signatureAlgorithm, cipherAlgorithm, macDigest,
                                        keyLength, exportable, ProtocolVersion.TLS_1_0);
    BY_NAME.put(name, suite);
    BY_CODE.put(Integer.valueOf(code), suite);
    return suite;
  }

  /** The suite of that name; the SSL_ prefix is taken as TLS_. Null if unknown. */
  static CipherSuite forName(String name)
  {
    if (name == null) return null;
    // For example, "SSL_RSA_WITH_RC4_128_MD5" is looked up as "TLS_RSA_WITH_RC4_128_MD5".
    if (name.startsWith("SSL_")) name = "TLS_" + name.substring(4);
    return (CipherSuite) BY_NAME.get(name);
  }

  static List getNames()
  {
    return new ArrayList(BY_NAME.keySet());
  }

  /** Reads a two-byte code; an unknown code gives a suite that no side enables. */
  static CipherSuite read(InputStream in) throws IOException
  {
    int hi = in.read();
    int lo = in.read();
    // Both bytes are checked before they are combined, since a -1 would corrupt the code.
    if (hi < 0 || lo < 0) throw new java.io.EOFException("end of stream in cipher suite");
    // For example, hi 0x00 and lo 0x2F give 0x002F, which is RSA_AES_128_CBC_SHA.
    int code = hi << 8 | lo;
    CipherSuite suite = (CipherSuite) BY_CODE.get(Integer.valueOf(code));
    // An unknown suite keeps its code, so it can still be re-encoded and compared. Its algorithms
    // are all "null" and its name looks like "UNKNOWN_c02f".
    return suite != null ? suite
        : new CipherSuite(code, "UNKNOWN_" + Integer.toHexString(code), "null", "null", "null", "null", 0, false,
                          ProtocolVersion.TLS_1_0);
  }

  byte[] getEncoded()
  {
    // This writes the high byte and then the low byte; bits above 16 are dropped.
    return new byte[] { (byte) (code >>> 8), (byte) code };
  }

  CipherSuite forVersion(ProtocolVersion version)
  {
    // The copy has the same code, so it equals the original and hashes the same.
    return new CipherSuite(code, name, keyExchange, signatureAlgorithm, cipherAlgorithm, macDigest, keyLength,
                           exportable, version);
  }

  ProtocolVersion getVersion()
  {
    return version;
  }

  String getKeyExchange()
  {
    return keyExchange;
  }

  String getSignatureAlgorithm()
  {
    return signatureAlgorithm;
  }

  String getCipherAlgorithm()
  {
    return cipherAlgorithm;
  }

  /** "HMAC-MD5", "HMAC-SHA", "SSLMAC-MD5", "SSLMAC-SHA" or "null". */
  String getMacAlgorithm()
  {
    // This uses ==, which relies on macDigest being one of the interned literals passed by define
    // and read. A string built at runtime with the same text would not match.
    if (macDigest == "null") return "null";
    return (version == ProtocolVersion.SSL_3_0 ? "SSLMAC-" : "HMAC-") + macDigest;
  }

  /** Key type for the key and trust managers: RSA, or DHE_RSA for ephemeral Diffie-Hellman. */
  String getAuthType()
  {
    // For example, key exchange "DHE" with RSA gives "DHE_RSA".
    return keyExchange == "DHE" ? "DHE_" + signatureAlgorithm : signatureAlgorithm;
  }

  int getKeyLength()
  {
    return keyLength;
  }

  boolean isExportable()
  {
    return exportable;
  }

  boolean isStreamCipher()
  {
    // RC4 and the null cipher have no blocks; every other cipher here counts as a block cipher.
    return cipherAlgorithm == "RC4" || cipherAlgorithm == "null";
  }

  /** A MAC engine for the name getMacAlgorithm gives, or null for "null". */
  static Mac2 createMac(String macAlgorithm)
  {
    // The prefix lengths fix the substring offsets: 5 for "HMAC-" and 7 for "SSLMAC-". "null" and
    // any other name give null.
    if (macAlgorithm.startsWith("HMAC-"))
      return new Hmac(DigestRegistry.getInstance(macAlgorithm.substring(5)));
    if (macAlgorithm.startsWith("SSLMAC-"))
      return new Ssl3Mac(DigestRegistry.getInstance(macAlgorithm.substring(7)));
    return null;
  }

  /** The CBC cipher of a suite's bulk algorithm. */
  static Cipher createCipher(String cipherAlgorithm)
  {
    // AES has 16-byte blocks, while DES, triple DES and RC2 have 8-byte blocks. RC4 and "null" are
    // not accepted and throw.
    if (cipherAlgorithm.equals("AES")) return new Cipher("AES", 16);
    if (cipherAlgorithm.equals("DES") || cipherAlgorithm.equals("DESede") || cipherAlgorithm.equals("RC2"))
      return new Cipher(cipherAlgorithm, 8);
    throw new IllegalArgumentException("no block cipher " + cipherAlgorithm);
  }

  public boolean equals(Object o)
  {
    // Identity is the two-byte code alone; the name, version and algorithms are ignored.
    return o instanceof CipherSuite && ((CipherSuite) o).code == code;
  }

  public int hashCode()
  {
    return code;
  }

  public String toString()
  {
    return name;
  }
}
