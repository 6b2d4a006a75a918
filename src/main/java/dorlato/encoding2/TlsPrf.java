package dorlato.encoding2;

import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.mac.Hmac;
import dorlato.crypto.mac.Mac2;
import dorlato.crypto.prf.Prf;
import dorlato.crypto.prf.PrfException;

import java.security.InvalidKeyException;
import java.util.Collections;
import java.util.Map;

/**
 * The TLS 1.0 PRF (RFC 2246, 5): P_MD5 over the first half of the secret XOR P_SHA-1 over the
 * second half, both on the seed (label and randoms). init takes the secret under SECRET and the
 * seed under SEED; nextBytes continues the output.
 */
final class TlsPrf implements Prf
{
  static final String SECRET = "secret";
  static final String SEED = "seed";

  private PHash md5;
  private PHash sha;

  public void init(Map attributes)
  {
    byte[] secret = (byte[]) attributes.get(SECRET);
    byte[] seed = (byte[]) attributes.get(SEED);
    if (secret == null || seed == null) throw new IllegalArgumentException("TLS PRF needs a secret and a seed");
    // For an odd length the halves share the middle byte: 5 bytes give halves 0..2 and 2..4.
    int half = (secret.length + 1) / 2;
    md5 = new PHash("md5", DerEncoding.subarray(secret, 0, half), seed);
    sha = new PHash("sha-1", DerEncoding.subarray(secret, secret.length - half, half), seed);
  }

  public void nextBytes(byte[] out, int offset, int length) throws PrfException
  {
    if (md5 == null) throw new PrfException("not initialised");
    // Each PHash keeps its own position, so output continues across calls.
    for (int i = 0; i < length; i++)
      out[offset + i] = (byte) (md5.next() ^ sha.next());
  }

  /** P_hash(secret, seed) = HMAC(secret, A(1) + seed) + HMAC(secret, A(2) + seed) + ... */
  private static final class PHash
  {
    private final Mac2 mac;
    private final byte[] seed;
    private byte[] a;
    private byte[] block = new byte[0];
    private int index;

    PHash(String digest, byte[] secret, byte[] seed)
    {
      mac = new Hmac(DigestRegistry.getInstance(digest));
      try
        {
          mac.init(Collections.singletonMap(Mac2.KEY_MATERIAL_PROPERTY, secret));
        }
      catch (InvalidKeyException e)
        {
          // init declares no checked exceptions, so a key failure goes out unchecked.
          throw new IllegalArgumentException(e.toString());
        }
      this.seed = seed;
      this.a = seed;
    }

    int next()
    {
      if (index == block.length)
        {
          // A(i) = HMAC(secret, A(i-1)), starting from A(0) = seed.
          mac.updateBytes(a, 0, a.length);
          a = mac.doFinal();
          mac.updateBytes(a, 0, a.length);
          mac.updateBytes(seed, 0, seed.length);
          // One block per A(i): 16 bytes for MD5 and 20 for SHA-1, so the two streams refill at
          // different points.
          block = mac.doFinal();
          index = 0;
        }
      return block[index++];
    }
  }
}
