package dorlato.jce.provider.cipher;

/**
 * RC4 key stream for StreamCipher: each block is XORed with the next bytes of the stream, so
 * encryption and decryption are the same step.
 */
final class StreamEngine
{
  private final int[] s = new int[256];
  private int i;
  private int j;

  StreamEngine(byte[] key, byte[] iv)
  {
    byte[] k = key;
    // A given IV is appended to the key before the key schedule.
    if (iv != null)
      {
        k = new byte[key.length + iv.length];
        System.arraycopy(key, 0, k, 0, key.length);
        System.arraycopy(iv, 0, k, key.length, iv.length);
      }
    for (int n = 0; n < 256; n++) s[n] = n;
    for (int n = 0, m = 0; n < 256; n++)
      {
        m = (m + s[n] + (k[n % k.length] & 0xff)) & 0xff;
        int t = s[n]; s[n] = s[m]; s[m] = t;
      }
  }

  void encryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    // Always 16 bytes per call; i, j and s carry across calls, so blocks continue one key stream.
    for (int n = 0; n < 16; n++)
      {
        i = (i + 1) & 0xff;
        j = (j + s[i]) & 0xff;
        int t = s[i]; s[i] = s[j]; s[j] = t;
        out[outOffset + n] = (byte) (in[inOffset + n] ^ s[(s[i] + s[j]) & 0xff]);
      }
  }

  void decryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    // The XOR undoes itself only at the same position in the key stream.
    encryptBlock(in, inOffset, out, outOffset);
  }
}
