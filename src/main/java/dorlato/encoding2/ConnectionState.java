package dorlato.encoding2;

import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionBindingEvent;
import javax.net.ssl.SSLSessionBindingListener;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * The state of one TLS session: what is enabled, what was negotiated, the master secret and the
 * record layer's current state. It is the SSLSession the socket hands out.
 */
final class ConnectionState implements SSLSession, Cloneable
{
  List enabledSuites;
  SortedSet enabledVersions;
  X509KeyManager keyManager;
  X509TrustManager trustManager;
  SecureRandom random;

  SessionId sessionId;
  CipherSuite suite;
  ProtocolVersion version;
  String peerHost;
  boolean negotiated;
  boolean peerVerified;
  X509Certificate[] peerCertificates;
  X509Certificate[] localCertificates;
  byte[] masterSecret;
  Header pendingAlert;
  RecordState recordState = new RecordState();
  SSLSessionContext sessionContext;

  private final long creationTime = System.currentTimeMillis();
  private long lastAccessedTime = creationTime;
  private boolean valid = true;
  private Map values = new HashMap();

  private byte[] verifySignature;
  private byte[] verifyDigest;
  private int verifyState;

  void touch()
  {
    lastAccessedTime = System.currentTimeMillis();
  }

  /** Creation time in milliseconds; 0 is never given out. */
  long getTimestamp()
  {
    return creationTime;
  }

  void setVerifySignature(byte[] signature)
  {
    verifySignature = signature;
  }

  void setVerifyDigest(byte[] digest)
  {
    verifyDigest = digest;
  }

  void setVerifyState(int state)
  {
    verifyState = state;
  }

  int getVerifyState()
  {
    return verifyState;
  }

  public Object clone()
  {
    try
      {
        ConnectionState copy = (ConnectionState) super.clone();
        copy.values = new HashMap(values);
        return copy;
      }
    catch (CloneNotSupportedException e)
      {
        throw new Error(e.toString());
      }
  }

  public byte[] getId()
  {
    return sessionId == null ? new byte[0] : sessionId.getId();
  }

  public SSLSessionContext getSessionContext()
  {
    return sessionContext;
  }

  public long getCreationTime()
  {
    return creationTime;
  }

  public long getLastAccessedTime()
  {
    return lastAccessedTime;
  }

  public void invalidate()
  {
    valid = false;
  }

  public boolean isValid()
  {
    return valid;
  }

  public void putValue(String name, Object value)
  {
    values.put(name, value);
    if (value instanceof SSLSessionBindingListener)
      ((SSLSessionBindingListener) value).valueBound(new SSLSessionBindingEvent(this, name));
  }

  public Object getValue(String name)
  {
    return values.get(name);
  }

  public void removeValue(String name)
  {
    Object value = values.remove(name);
    if (value instanceof SSLSessionBindingListener)
      ((SSLSessionBindingListener) value).valueUnbound(new SSLSessionBindingEvent(this, name));
  }

  public String[] getValueNames()
  {
    return (String[]) values.keySet().toArray(new String[0]);
  }

  public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException
  {
    if (!peerVerified || peerCertificates == null) throw new SSLPeerUnverifiedException("peer not verified");
    return peerCertificates.clone();
  }

  public Certificate[] getLocalCertificates()
  {
    return localCertificates == null ? null : localCertificates.clone();
  }

  public javax.security.cert.X509Certificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException
  {
    throw new UnsupportedOperationException("javax.security.cert is not supported");
  }

  public Principal getPeerPrincipal() throws SSLPeerUnverifiedException
  {
    getPeerCertificates();
    return peerCertificates[0].getSubjectX500Principal();
  }

  public Principal getLocalPrincipal()
  {
    return localCertificates == null || localCertificates.length == 0 ? null
        : localCertificates[0].getSubjectX500Principal();
  }

  public String getCipherSuite()
  {
    return suite == null ? CipherSuite.NULL_WITH_NULL_NULL.toString() : suite.toString();
  }

  public String getProtocol()
  {
    return version == null ? null : version.toString();
  }

  public String getPeerHost()
  {
    return peerHost;
  }

  public int getPeerPort()
  {
    return -1;
  }

  public int getPacketBufferSize()
  {
    return 16384 + 2048 + 5;
  }

  public int getApplicationBufferSize()
  {
    return 16384;
  }

  /** A session id as a map key. */
  static final class SessionId
  {
    private final byte[] id;

    SessionId(byte[] id)
    {
      this.id = id.clone();
    }

    byte[] getId()
    {
      return id.clone();
    }

    public boolean equals(Object o)
    {
      return o instanceof SessionId && Arrays.equals(((SessionId) o).id, id);
    }

    public int hashCode()
    {
      return Arrays.hashCode(id);
    }

    public String toString()
    {
      return DerEncoding.toHex(id);
    }
  }
}
