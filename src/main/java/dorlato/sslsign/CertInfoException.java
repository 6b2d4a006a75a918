package dorlato.sslsign;

/**
 * A certificate that X509CertInfo cannot decode or read.
 */
public class CertInfoException extends Exception
{
  private static final long serialVersionUID = 1L;

  /**
   * A checked exception, so callers must handle an unreadable certificate.
   */
  public CertInfoException(String message)
  {
    super(message);
  }
}
