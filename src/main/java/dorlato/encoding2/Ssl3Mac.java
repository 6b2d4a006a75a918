package dorlato.encoding2;

import dorlato.crypto.digest.Digest;
import dorlato.crypto.mac.Mac2;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * The SSL 3.0 record MAC: hash(secret + pad2 + hash(secret + pad1 + data)), with 48 pad bytes
 * for MD5 and 40 for SHA-1.
 */
final class Ssl3Mac implements Mac2
{
  private final Digest digest;
  private byte[] secret;
  private Digest inner;

  Ssl3Mac(Digest digest)
  {
    this.digest = digest;
  }

  private int padLength()
  {
    // MD5, with its 16-byte digest, gets 48 pad bytes; any other size, such as SHA-1's 20, gets
    // 40.
    return digest.getDigestSize() == 16 ? 48 : 40;
  }

  public void init(Map parameters) throws InvalidKeyException
  {
    secret = (byte[]) parameters.get(KEY_MATERIAL_PROPERTY);
    if (secret == null) throw new InvalidKeyException("no key material");
    // reset reads secret, so it runs only after the null check.
    reset();
  }

  public void reset()
  {
    // Works on a clone, so the template digest stays fresh for the outer hash in doFinal.
    inner = (Digest) digest.clone();
    inner.reset();
    inner.update(secret, 0, secret.length);
    for (int i = 0; i < padLength(); i++) inner.update((byte) 0x36);
  }

  public void updateBytes(byte[] buffer, int offset, int length)
  {
    inner.update(buffer, offset, length);
  }

  public void updateByte(byte b)
  {
    inner.update(b);
  }

  public int getMacSize()
  {
    return digest.getDigestSize();
  }

  public boolean isInitialised()
  {
    return secret != null;
  }

  public String getAlgorithmName()
  {
    return "sslmac-" + digest.name();
  }

  public byte[] doFinal()
  {
    byte[] h = inner.digest();
    Digest outer = (Digest) digest.clone();
    outer.reset();
    outer.update(secret, 0, secret.length);
    for (int i = 0; i < padLength(); i++) outer.update((byte) 0x5c);
    outer.update(h, 0, h.length);
    byte[] mac = outer.digest();
    // Starts a new inner hash, so the next message is MACed under the same secret.
    reset();
    return mac;
  }

  public Object clone()
  {
    Ssl3Mac copy = new Ssl3Mac(digest);
    copy.secret = secret;
    // The secret array is shared; the running inner hash is cloned, so the two objects advance
    // apart.
    if (inner != null) copy.inner = (Digest) inner.clone();
    return copy;
  }
}
