package dorlato.encoding2;

/**
 * The certificate type a server announces in its hello extensions; X.509 unless told otherwise.
 */
final class CertificateFormat
{
  /**
   * The private constructor makes these two the only instances, so callers may compare them with
   * ==.
   */
  static final CertificateFormat DEFAULT = new CertificateFormat(0, "X.509");
  static final CertificateFormat OPEN_PGP = new CertificateFormat(1, "OpenPGP");

  private final int code;
  private final String type;

  private CertificateFormat(int code, String type)
  {
    this.code = code;
    this.type = type;
  }

  static CertificateFormat forCode(int code)
  {
    // Every code other than 1, unknown ones included, falls back to X.509.
    return code == 1 ? OPEN_PGP : DEFAULT;
  }

  String getType()
  {
    return type;
  }

  public String toString()
  {
    return type + "(" + code + ")";
  }
}
