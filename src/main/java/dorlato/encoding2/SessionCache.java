package dorlato.encoding2;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

/**
 * Sessions kept for resumption, by id; entries older than the timeout (seconds, 0 for none) or
 * past the size limit (0 for none) are dropped.
 */
final class SessionCache implements SSLSessionContext
{
  /**
   * Insertion order, so trim drops the oldest entries first; putting an existing id again keeps
   * its place.
   */
  private final Map sessions = Collections.synchronizedMap(new LinkedHashMap());
  /**
   * In seconds; 86400 is one day.
   */
  private int timeout = 86400;
  private int size = 0;

  void put(ConnectionState.SessionId id, ConnectionState session)
  {
    // A null id is not cached.
    if (id == null) return;
    sessions.put(id, session);
    trim();
  }

  boolean contains(ConnectionState.SessionId id)
  {
    return getSession(id) != null;
  }

  void remove(ConnectionState.SessionId id)
  {
    sessions.remove(id);
  }

  private ConnectionState getSession(ConnectionState.SessionId id)
  {
    ConnectionState s = (ConnectionState) sessions.get(id);
    if (s == null) return null;
    // Expiry is checked only on lookup, and an invalid or expired entry is removed then; with
    // timeout 60, an age of 61000 ms is expired. 1000L keeps large timeouts from overflowing int.
    if (!s.isValid() || (timeout > 0 && System.currentTimeMillis() - s.getCreationTime() > timeout * 1000L))
      {
        sessions.remove(id);
        return null;
      }
    return s;
  }

  public SSLSession getSession(byte[] id)
  {
    return getSession(new ConnectionState.SessionId(id));
  }

  public Enumeration getIds()
  {
    Vector ids = new Vector();
    // Iterating a synchronized map requires holding its lock.
    synchronized (sessions)
      {
        for (Iterator it = sessions.keySet().iterator(); it.hasNext();)
          ids.add(((ConnectionState.SessionId) it.next()).getId());
      }
    return ids.elements();
  }

  public int getSessionTimeout()
  {
    return timeout;
  }

  public void setSessionTimeout(int seconds)
  {
    if (seconds < 0) throw new IllegalArgumentException("negative timeout");
    timeout = seconds;
  }

  public int getSessionCacheSize()
  {
    return size;
  }

  public void setSessionCacheSize(int size)
  {
    if (size < 0) throw new IllegalArgumentException("negative size");
    this.size = size;
    trim();
  }

  private void trim()
  {
    synchronized (sessions)
      {
        Iterator it = sessions.keySet().iterator();
        while (size > 0 && sessions.size() > size && it.hasNext())
          {
            it.next();
            it.remove();
          }
      }
  }
}
