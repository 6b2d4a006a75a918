package dorlato.jce.provider.cipher;

import dorlato.jce.provider.key.SecretKeyBytes;

import java.security.InvalidKeyException;
import java.security.Key;

/**
 * RC5-32/12 on 8-byte blocks, with a key of 1 to 255 bytes.
 */
public final class SeventhCipherEngine extends AbstractBlockCipher
{
  private static final int ROUNDS = 12;
  private static final int P32 = 0xB7E15163;
  private static final int Q32 = 0x9E3779B9;

  /**
   * 2 * 12 + 2 = 26 round keys.
   */
  private final int[] s = new int[2 * ROUNDS + 2];
  private boolean encrypting;

  public SeventhCipherEngine()
  {
    super("RC5", 8);
  }

  @Override
  void initKey(Key key, boolean encrypting) throws InvalidKeyException
  {
    byte[] k = key instanceof SecretKeyBytes ? new WrappedKey((SecretKeyBytes) key).getRawBytes() : key.getEncoded();
    if (k == null || k.length == 0 || k.length > 255) throw new InvalidKeyException("RC5 key must be 1 to 255 bytes");
    // The key as 32-bit words: 5 bytes give c = 2.
    int c = Math.max(1, (k.length + 3) / 4);
    int[] l = new int[c];
    // Filled from the last byte down, so each word ends up little-endian.
    for (int i = k.length - 1; i >= 0; i--) l[i / 4] = (l[i / 4] << 8) + (k[i] & 0xff);
    s[0] = P32;
    for (int i = 1; i < s.length; i++) s[i] = s[i - 1] + Q32;
    int a = 0, b = 0, i = 0, j = 0;
    // Mixes 3 times over the longer of s (26 words) and l: 78 steps for keys up to 104 bytes.
    for (int n = 0; n < 3 * Math.max(s.length, c); n++)
      {
        a = s[i] = Integer.rotateLeft(s[i] + a + b, 3);
        b = l[j] = Integer.rotateLeft(l[j] + a + b, a + b);
        i = (i + 1) % s.length;
        j = (j + 1) % c;
      }
    this.encrypting = encrypting;
  }

  @Override
  void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    int a = word(in, inOffset);
    int b = word(in, inOffset + 4);
    if (encrypting)
      {
        a += s[0];
        b += s[1];
        for (int r = 1; r <= ROUNDS; r++)
          {
            a = Integer.rotateLeft(a ^ b, b) + s[2 * r];
            b = Integer.rotateLeft(b ^ a, a) + s[2 * r + 1];
          }
      }
    else
      {
        for (int r = ROUNDS; r >= 1; r--)
          {
            // Undoes the rounds in reverse order, b before a.
            b = Integer.rotateRight(b - s[2 * r + 1], a) ^ a;
            a = Integer.rotateRight(a - s[2 * r], b) ^ b;
          }
        b -= s[1];
        a -= s[0];
      }
    put(a, out, outOffset);
    put(b, out, outOffset + 4);
  }

  private static int word(byte[] b, int off)
  {
    // Little-endian; the top byte needs no mask because its sign bits are shifted out.
    return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | b[off + 3] << 24;
  }

  private static void put(int v, byte[] b, int off)
  {
    b[off] = (byte) v;
    b[off + 1] = (byte) (v >>> 8);
    b[off + 2] = (byte) (v >>> 16);
    b[off + 3] = (byte) (v >>> 24);
  }
}
