package dorlato.encoding2;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The client certificate chain and private key that the TLS client presents when a server asks
 * for one. It holds one identity; the alias is not used to choose.
 */
public final class ClientKeyStore
{
  /**
   * There is one shared instance per class loader. Every accessor is synchronized, so values set
   * on one thread are seen on others.
   */
  private static final ClientKeyStore INSTANCE = new ClientKeyStore();

  private X509Certificate[] chain;
  private PrivateKey privateKey;
  private byte[] randomNumber;

  private ClientKeyStore()
  {
  }

  public static ClientKeyStore getInstance()
  {
    return INSTANCE;
  }

  /**
   * The alias is ignored; this returns null until a chain is set.
   */
  public synchronized X509Certificate[] getCertificateChain(String alias)
  {
    return chain;
  }

  public synchronized PrivateKey getPrivateKey(String alias)
  {
    return privateKey;
  }

  public synchronized void setCertificateChain(X509Certificate[] chain)
  {
    // The array is stored as given, not copied.
    this.chain = chain;
  }

  public synchronized void setPrivateKey(PrivateKey privateKey)
  {
    this.privateKey = privateKey;
  }

  /** The random value kept with the private key (its identity check value). */
  public synchronized void setRandomNumber(byte[] randomNumber)
  {
    this.randomNumber = randomNumber;
  }

  public synchronized byte[] getRandomNumber()
  {
    return randomNumber;
  }
}
