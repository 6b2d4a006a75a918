package dorlato.encoding2;

/**
 * Reads the values of the hello extensions the client acts on.
 */
final class ExtensionParser
{
  private ExtensionParser()
  {
  }

  /** max_fragment_length: 1 to 4 give 2^9 to 2^12 bytes. */
  static int maxFragmentLength(Frame ext)
  {
    // Empty data gives code 0, which is rejected.
    int code = ext.getData().length > 0 ? ext.getData()[0] & 0xff : 0;
    if (code < 1 || code > 4) throw new IllegalArgumentException("bad max_fragment_length " + code);
    // Code 1 gives 1 << 9 = 512 bytes; code 4 gives 4096.
    return 1 << (8 + code);
  }

  /** cert_type: the first listed type. */
  static CertificateFormat certificateFormat(Frame ext)
  {
    byte[] d = ext.getData();
    // With two or more bytes, byte 0 is the list length and byte 1 the first type.
    return CertificateFormat.forCode(d.length > 0 ? d[d.length == 1 ? 0 : 1] & 0xff : 0);
  }
}
