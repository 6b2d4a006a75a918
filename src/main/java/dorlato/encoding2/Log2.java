package dorlato.encoding2;

/**
 * Trace output of the TLS client and the proxy: one line per call on the standard error stream.
 */
public final class Log2
{
  private Log2()
  {
  }

  public static void debug(String tag, String message)
  {
    System.err.println("[" + tag + "] " + message);
  }

  /**
   * Same as debug: every call is printed, with no level filtering.
   */
  public static void log(String tag, String message)
  {
    debug(tag, message);
  }
}
