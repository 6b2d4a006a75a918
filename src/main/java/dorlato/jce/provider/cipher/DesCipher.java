/*
 * Implements DES for AbstractBlockCipher on 8-byte blocks. initKey turns a 7- or 8-byte key into
 * 32 round subkeys in keySchedule, reversing the round order for decryption. cryptBlock runs every
 * block through the same 16-round routine, using whatever schedule is stored. The two lookup
 * tables are static and filled once, from packed strings, when the class loads. keySchedule
 * belongs to each instance and is overwritten by each initKey, so initKey must precede cryptBlock.
 */
package dorlato.jce.provider.cipher;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.Key;

public final
class DesCipher extends AbstractBlockCipher
{
  // Constructor.
  // -------------------------------------------------------------------------

  public DesCipher()
  {
    super(const_.S2(3217), BLOCK_BYTES);
  }

  // Specializing AbstractBlockCipher methods.
  // -------------------------------------------------------------------------

  @Override
  protected void initKey(Key key, boolean encrypting)
    throws InvalidKeyException
  {
    byte[] keyBytes = key.getEncoded();

    if (keyBytes == null)
      {
        throw new InvalidKeyException(const_.S2(3219));
      }

    // A 7-byte key is spread to 8 bytes. Output byte i puts the low bits of input byte i-1 at its
    // top and the high bits of input byte i below them; for example, byte 1 is bit 0 of input 0
    // followed by bits 7..1 of input 1. The last byte is input byte 6 shifted left once, so its
    // low bit is zero.
    if (keyBytes.length == 7)
      {
        keyBytes = new byte[] {
          keyBytes[0],
          (byte) (keyBytes[0]<<7 | ((keyBytes[1] >>> 1) & 0x7F)),
          (byte) (keyBytes[1]<<6 | ((keyBytes[2] >>> 2) & 0x3F)),
          (byte) (keyBytes[2]<<5 | ((keyBytes[3] >>> 3) & 0x1F)),
          (byte) (keyBytes[3]<<4 | ((keyBytes[4] >>> 4) & 0x0F)),
          (byte) (keyBytes[4]<<3 | ((keyBytes[5] >>> 5) & 0x07)),
          (byte) (keyBytes[5]<<2 | ((keyBytes[6] >>> 6) & 0x03)),
          (byte) (keyBytes[6]<<1)
        };
      }
    // Any other length, for instance a 16-byte key, is rejected here.
    if (keyBytes.length != 8)
      {
        throw new InvalidKeyException(const_.S2(3218));
      }

    int a, b, c, d, t;
    // Bytes load little-endian: key bytes 0..3 into a and 4..7 into b.
    a = (keyBytes[0]&0xff
      | (keyBytes[1]&0xff)<<8
      | (keyBytes[2]&0xff)<<16
      | (keyBytes[3]&0xff)<<24);
    b = (keyBytes[4]&0xff
      | (keyBytes[5]&0xff)<<8
      | (keyBytes[6]&0xff)<<16
      | (keyBytes[7]&0xff)<<24);

    // Each masked xor-swap exchanges the masked bit groups between a and b, or within one word,
    // permuting the key bits before the halves are formed.
    t = ((b >>> 4) ^ a) & 0x0f0f0f0f;
    a ^= t;
    b ^= t<<4;

    t = ((a ^ a<<18) & 0xcccc0000);
    a ^= t ^ (t >>> 18);
    t = ((b ^ b<<18) & 0xcccc0000);
    b ^= t ^ (t >>> 18);

    t = ((b >>> 1) ^ a) & 0x55555555;
    a ^= t;
    b ^= t<<1;

    t = ((a >>> 8) ^ b) & 0x00ff00ff;
    b ^= t;
    a ^= t<<8;

    t = ((b >>> 1) ^ a) & 0x55555555;
    a ^= t;
    b ^= t<<1;

    // Split into two 28-bit halves.
    b = (b & 0xFF0000) >>> 16 | (b & 0x00000FF) << 16
      | (b &   0xFF00) | (a & 0xF0000000) >>> 4;
    // a keeps its low 28 bits; its top four bits were already moved into b above.
    a = a & 0x0FFFFFFF;

    for (int i = 0; i < ROUNDS; i++)
      {
        // Bit i of 0x7efc picks the shift. Rounds 0, 1, 8 and 15 rotate by one and the other
        // twelve by two, so each half turns 4 + 24 = 28 positions over all 16 rounds and ends
        // where it started.
        if (((0x7efc >> i) & 1) == 1)
          {
            // Both halves rotate right within 28 bits: the bits shifted out at the bottom reenter
            // at bits 26 and 27, and the mask drops anything above.
            a = ((a << 26) | (a >>> 2)) & 0x0fffffff;
            b = ((b >>> 2) | (b << 26)) & 0x0fffffff;
          }
        else
          {
            a = ((a << 27) | (a >>> 1)) & 0x0fffffff;
            b = ((b >>> 1) | (b << 27)) & 0x0fffffff;
          }

        // Six-bit fields taken from a, some gathered across gaps, index four 64-entry sections of
        // SP_BOXES chosen by adding k*64. b feeds sections 4 to 7 the same way, and each half's
        // results are ORed together.
        c =
          SP_BOXES[(a&63) | 0*64] |
          SP_BOXES[((a>>>6) &3) | ((a>>>7) &60) | 1*64] |
          SP_BOXES[((a>>>13)&15) | ((a>>>14)&48) | 2*64] |
          SP_BOXES[((a>>>20)&1) | ((a>>>21)&6) | ((a>>>22)&56) | 3*64];

        d =
          SP_BOXES[(b&63) | 4*64] |
          SP_BOXES[((b>>>7) &3) | ((b>>>8) &60) | 5*64] |
          SP_BOXES[((b>>>15)&63) | 6*64] |
          SP_BOXES[((b>>>21)&15) | ((b>>>22)&48) | 7*64];

        // Each round stores two words: first the low 16 bits of c and d together, then the high 16
        // bits rotated left by 4. cryptBlock rotates that second word right by 4 again after its
        // xor.
        keySchedule[i*2+0] = (c&0x0000ffff | d<<16);
        t = ((c>>>16)&0x0000ffff | d&0xffff0000);
        keySchedule[i*2+1] = t>>>28 | t<<4;
      }

    // For decryption the round pairs are reversed and each pair keeps its inner order. For
    // example, i=0 goes to j=30 and i=1 to j=31. Walking only the first 16 entries swaps each pair
    // once.
    if (!encrypting)
      {
        for (int i = 0; i < ROUNDS; i++)
          {
            t = keySchedule[i];
            int j = (ROUNDS*2-2) - i + (i % 2) * 2;
            keySchedule[i] = keySchedule[j];
            keySchedule[j] = t;
          }
      }
  }

  /**
   * Fixed at 8, whatever the key.
   */
  protected int getKeyLength(Key key) {
    return 8;
  }

  @Override
  protected void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    int l = in[inOffset++] & 0xff;
    l |= (in[inOffset++] & 0xff) << 8;
    l |= (in[inOffset++] & 0xff) << 16;
    // The top byte needs no mask, because shifting by 24 pushes its sign-extension bits out of the
    // int.
    l |= in[inOffset++] << 24;

    int r = in[inOffset++] & 0xff;
    r |= (in[inOffset++] & 0xff) << 8;
    r |= (in[inOffset++] & 0xff) << 16;
    r |= in[inOffset++] << 24;

    int t;

    // Masked xor-swaps between l and r permute the input bits. The steps after the round loop
    // repeat them in reverse order, with the same shifts and masks, to undo the permutation.
    t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
    l ^= t;
    r ^= t << 4;

    t = ((l >>> 16) ^ r) & 0x0000ffff;
    r ^= t;
    l ^= t << 16;

    t = ((r >>> 2) ^ l) & 0x33333333;
    l ^= t;
    r ^= t << 2;

    t = ((l >>> 8) ^ r) & 0x00ff00ff;
    r ^= t;
    l ^= t << 8;

    t = ((r >>> 1) ^ l) & 0x55555555;
    l ^= t;
    r ^= t << 1;

    // Both halves rotate left by one before the rounds; the swap after the loop rotates each right
    // by one to undo it.
    l = l<<1 | l >>> 31;
    r = r<<1 | r >>> 31;

    // Two half rounds per pass, four subkeys each.
    for (int i = 0; i < SUBKEY_COUNT; i += 4)
      {
        // u is the subkey xored with l, and the next subkey xored with l is rotated right by 4.
        // Their eight 6-bit fields, taken at bits 0, 8, 16 and 24, each index one 64-entry section
        // of SBOX_TABLE: u uses the sections at 0x000, 0x080, 0x100 and 0x180, and t those at
        // 0x040, 0x0c0, 0x140 and 0x1c0.
        int u = keySchedule[i] ^ l;
        t = keySchedule[i+1] ^ l;
        t = t<<28 | t >>> 4;
        r ^=
          SBOX_TABLE[(t     ) & 63|0x40 ] | SBOX_TABLE[(t>>> 8) & 63|0xc0 ] |
          SBOX_TABLE[(t>>>16) & 63|0x140] | SBOX_TABLE[(t>>>24) & 63|0x1c0] |
          SBOX_TABLE[(u     ) & 63      ] | SBOX_TABLE[(u>>> 8) & 63|0x80 ] |
          SBOX_TABLE[(u>>>16) & 63|0x100] | SBOX_TABLE[(u>>>24) & 63|0x180];

        // The second half round repeats the same steps keyed by r and applied to l, so each pass
        // of 4 subkeys does two rounds and the 8 passes cover 16.
        u = keySchedule[i+2] ^ r;
        t = keySchedule[i+3] ^ r;
        t = t<<28 | t >>> 4;
        l ^=
          SBOX_TABLE[(t     ) & 63|0x40 ] | SBOX_TABLE[(t>>> 8) & 63|0xc0 ] |
          SBOX_TABLE[(t>>>16) & 63|0x140] | SBOX_TABLE[(t>>>24) & 63|0x1c0] |
          SBOX_TABLE[(u     ) & 63      ] | SBOX_TABLE[(u>>> 8) & 63|0x80 ] |
          SBOX_TABLE[(u>>>16) & 63|0x100] | SBOX_TABLE[(u>>>24) & 63|0x180];
      }

    // l and r trade places, each rotating right by one.
    t = r<<31 | r >>> 1;
    r = l<<31 | l >>> 1;
    l = t;

    t = ((r >>> 1) ^ l) & 0x55555555;
    l ^= t;
    r ^= t << 1;
    t = ((l >>> 8) ^ r) & 0x00ff00ff;
    r ^= t;
    l ^= t << 8;

    t = ((r >>> 2) ^ l) & 0x33333333;
    l ^= t;
    r ^= t << 2;
    t = ((l >>> 16) ^ r) & 0x0000ffff;
    r ^= t;
    l ^= t << 16;

    t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
    l ^= t;
    r ^= t << 4;

    // Output is little-endian like the input; the cast keeps only the low byte, so the signed
    // shifts do no harm.
    out[outOffset++] = (byte) l;
    out[outOffset++] = (byte) (l >> 8);
    out[outOffset++] = (byte) (l >> 16);
    out[outOffset++] = (byte) (l >> 24);
    out[outOffset++] = (byte) r;
    out[outOffset++] = (byte) (r >> 8);
    out[outOffset++] = (byte) (r >> 16);
    out[outOffset++] = (byte) (r >> 24);
  }

  // Constants and immutable statics.
  // -------------------------------------------------------------------------

  private static final int ROUNDS = 16;
  private static final int SUBKEY_COUNT = ROUNDS * 2;
  private static final int BLOCK_BYTES = 8;
  private static final int KEY_BYTES = 8;
  private static final int PARITY_BIT_INDEX = KEY_BYTES - 1;

  /** Lookup table used by the key schedule. */
  private static final int[] SP_BOXES = new int[8*64];
  /** Lookup table used by the round function. */
  private static final int[] SBOX_TABLE = new int[8*64];

  static {
    // Both tables are decoded from packed strings.
    int bit = 0;
    int offset = 0;
    // Each of the 56 characters, less 64, names an output bit t. A value of 32 consumes no index
    // bit. Otherwise bit t is ORed into every entry of the current 64-entry section whose index
    // has the current bit set, and every six consumed bits move on to the next section.
    for (int c = 0; c < 56; c++)
      {
        int t = const_.S2(3216).charAt(c)-64;

        if (t != 32)
          {
            int next = bit + 1;
            int mask = 1 << bit;
            for (int j = 0; j < 64; j++)
              {
                if ((mask & j) != 0)
                  {
                    SP_BOXES[offset + j] |= (1 << t);
                  }
              }
            if (next == 6)
              {
                offset += 64;
                bit = 0;
              }
            else
              {
                bit = next;
              }
          }
      }

    // Each of the 32 output bits is placed in 32 entries of SBOX_TABLE. Codes are 3 bits, two per
    // character less 48, read low three then high three. index starts at -1 and the codes move it
    // forward: 0 to 4 by the code plus 1, 5 by the next code plus 6, and 6 by 64 times the next
    // code plus 1, each of these then setting the bit. Code 7 moves by 64 times the next code and
    // does not count toward the 32. For example, a first code of 0 moves index from -1 to 0.
    String data = const_.S2(3215);
    int c = 0;
    for (int i = 0; i < 32; i++)
      {
        int value = 1 << i;
        int index = -1;
        for (int j = 0; j < 32; j++)
          {
            int a = ((data.charAt(c >> 1) - 48) >> (c & 1) * 3) & 7;
            c++;
            if (a < 5)
              {
                a++;
                index += a;
                SBOX_TABLE[index] |= value;
              }
            else
              {
                int t = ((data.charAt(c >> 1) - 48) >> (c & 1) * 3) & 7;
                c++;
                if (a == 5)
                  {
                    t += 6;
                    index += t;
                    SBOX_TABLE[index] |= value;
                  }
                else if (a == 6)
                  {
                    index += (t << 6) + 1;
                    SBOX_TABLE[index] |= value;
                  }
                else
                  {
                    index += t << 6;
                    j--;
                  }
              }
          }
      }
  }

  // Constants and variables used in key scheduling.

  // Allocate this only once.
  private int[] keySchedule = new int[SUBKEY_COUNT];
}
