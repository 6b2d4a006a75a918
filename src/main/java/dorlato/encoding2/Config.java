package dorlato.encoding2;

/**
 * Build-time switches for the TLS client's tracing; all off.
 */
public final class Config
{
  /**
   * These are compile-time constants, so callers inline them and drop the guarded code. Changing
   * one means recompiling those callers.
   */
  public static final boolean DEBUG = false;
  public static final boolean LOG = false;
  public static final boolean TRACE = false;
  public static final boolean TRACE_KEYS = false;
  public static final boolean debug = DEBUG;

  private Config()
  {
  }
}
