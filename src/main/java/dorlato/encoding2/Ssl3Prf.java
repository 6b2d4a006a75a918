package dorlato.encoding2;

import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.prf.Prf;
import dorlato.crypto.prf.PrfException;

import java.util.Map;

/**
 * The SSL 3.0 key generator: MD5(secret + SHA-1("A" + secret + seed)), then with "BB", "CCC"
 * and so on, as one byte stream. init takes the secret under SECRET and the seed under SEED.
 */
final class Ssl3Prf implements Prf
{
  static final String SECRET = TlsPrf.SECRET;
  static final String SEED = TlsPrf.SEED;

  private final Digest md5 = DigestRegistry.getInstance("md5");
  private final Digest sha = DigestRegistry.getInstance("sha-1");
  private byte[] secret;
  private byte[] seed;
  private byte[] block = new byte[0];
  private int index;
  private int round;

  public void init(Map attributes)
  {
    secret = (byte[]) attributes.get(SECRET);
    seed = (byte[]) attributes.get(SEED);
    if (secret == null || seed == null) throw new IllegalArgumentException("SSL 3.0 PRF needs a secret and a seed");
    // Starting again from round 0 makes a re-init give the stream from its first byte.
    block = new byte[0];
    index = 0;
    round = 0;
  }

  public void nextBytes(byte[] out, int offset, int length) throws PrfException
  {
    if (secret == null) throw new PrfException("not initialised");
    for (int i = 0; i < length; i++)
      {
        // A new 16-byte MD5 block is made only when the current one is used up, so calls of any
        // size join into one stream.
        if (index == block.length)
          {
            // Round 26 uses 'Z'; there is no letter for round 27, so output stops at 26 * 16 = 416
            // bytes.
            if (round == 26) throw new PrfException("SSL 3.0 PRF output exhausted");
            round++;
            // Round 3 hashes "CCC": the letter round - 1 past 'A', repeated round times.
            for (int n = 0; n < round; n++) sha.update((byte) ('A' + round - 1));
            sha.update(secret, 0, secret.length);
            sha.update(seed, 0, seed.length);
            byte[] h = sha.digest();
            md5.update(secret, 0, secret.length);
            md5.update(h, 0, h.length);
            block = md5.digest();
            index = 0;
          }
        out[offset + i] = block[index++];
      }
  }
}
