package dorlato.encoding2;

import java.security.Security;

/**
 * Looks a setting up among the system properties, then the security properties.
 */
final class BTManagerImplementation
{
  private BTManagerImplementation()
  {
  }

  static String getProperty(String name)
  {
    // A system property wins over a security property of the same name. The result is null when
    // neither is set.
    String value = System.getProperty(name);
    return value != null ? value : Security.getProperty(name);
  }
}
