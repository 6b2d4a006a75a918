/*
 * Computes a 160-bit digest of a byte stream by buffering input into 64-byte blocks, compressing
 * each full block into a five-word chaining state, and padding the tail when the digest is
 * requested. engineUpdate fills inputBuffer and calls doDecodeBlock on each completed block, after
 * bytesToInts turns the block into sixteen little-endian words. engineDigest appends a 0x80
 * marker, zeros and the 64-bit little-endian bit length, compresses the last one or two blocks,
 * emits the state through intsToBytes and then resets. The buffer, its offset, the byte count and
 * the state are per instance, and clone copies all four.
 */
package zenvetia.core.provider.md;

import zenvetia.core.javax.crypto.MessageDigestSpi;

/**
 * implements the HAS-160 message digest.<br>
 */

public final class HAS160 extends MessageDigestSpi implements Cloneable
{
  /**
   * Bytes per compressed block, which is also the size of inputBuffer and the bound used by
   * engineUpdate and engineDigest.
   */
  private static int              blockSize = 64;
  private byte[] inputBuffer = new byte[blockSize];

  /**
   * Buffered bytes not yet compressed. engineUpdate keeps it in 0..63 between calls, so
   * engineDigest can write the 0x80 marker inside the buffer.
   */
  private int inputBufferOffset = 0;
  /**
   * Its low six bits give the position within the current block, which engineDigest uses to size
   * the padding.
   */
  private long plainTextLength = 0;
  /**
   * Five-word chaining state, updated once per compressed block.
   */
  private int[] hasBuffer = new int[5];

  /**
   * Must match the values doReset writes, or a fresh instance and a reset one would give different
   * digests.
   */
  public HAS160()
  {
    hasBuffer[0] = 0x67452301;
    hasBuffer[1] = 0xEFCDAB89;
    hasBuffer[2] = 0x98BADCFE;
    hasBuffer[3] = 0x10325476;
    hasBuffer[4] = 0xC3D2E1F0;
  }

  /**
   * auxiliary functions.<br>
   */
  private static void roundOneStep(int[] hasBuffer, int AA, int BB, int CC, int DD,
                                   int EE, int Wt, int stn)
  {
    // Rotates word AA left by stn and adds the choice function (CC where BB has 1 bits, DD where
    // it has 0), the message word and no constant. It adds the sum into EE and then rotates BB by
    // 10. Callers shift the five indices by one per step, so every word takes each role in turn.
    int temp    = hasBuffer[AA];
    temp        = ROTL(temp,stn);
    temp       += ((hasBuffer[BB]&hasBuffer[CC])|((~hasBuffer[BB])&hasBuffer[DD]));
    temp       += Wt;
    hasBuffer[EE] += temp;
    hasBuffer[BB]  = ROTL(hasBuffer[BB], 10);
  }
  private static void roundTwoStep(int[] hasBuffer, int AA, int BB, int CC, int DD,
                                   int EE, int Wt, int stn)
  {
    // Same shape as roundOneStep, but with the parity function BB^CC^DD, the constant 0x5A827999
    // and a BB rotation of 17.
    int temp    = hasBuffer[AA];
    temp        = ROTL(temp,stn);
    temp       += (hasBuffer[BB]^hasBuffer[CC]^hasBuffer[DD]);
    temp       += Wt + 0x5A827999;
    hasBuffer[EE] += temp;
    hasBuffer[BB] = ROTL(hasBuffer[BB], 17);
  }
  private static void roundThreeStep(int[] hasBuffer, int AA, int BB, int CC, int DD,
                                     int EE, int Wt, int stn)
  {
    // Uses CC ^ (BB | ~DD), the constant 0x6ED9EBA1 and a BB rotation of 25.
    int temp    = hasBuffer[AA];
    temp        = ROTL(temp,stn);
    temp       += hasBuffer[CC]^(hasBuffer[BB]|(~hasBuffer[DD]));
    temp       += Wt + 0x6ED9EBA1;
    hasBuffer[EE] += temp;
    hasBuffer[BB] = ROTL(hasBuffer[BB],25);
  }
  private static void roundFourStep(int[] hasBuffer, int AA, int BB, int CC, int DD,
                                    int EE, int Wt, int stn)
  {
    // Uses parity as in roundTwoStep, but with the constant 0x8F1BBCDC and a BB rotation of 30.
    int temp    = hasBuffer[AA];
    temp        = ROTL(temp,stn);
    temp       += (hasBuffer[BB]^hasBuffer[CC]^hasBuffer[DD]);
    temp       += Wt	+ 0x8F1BBCDC;
    hasBuffer[EE] += temp;
    hasBuffer[BB] = ROTL(hasBuffer[BB],30);
  }
  private static int ROTL(int word, int offset)
  {
    // Java masks shift counts to five bits, so offsets of 0 or 32 return word unchanged. Example:
    // ROTL(0x80000001, 1) is 0x00000003.
    return (word << offset) | (word >>> (32 - offset));
  }

  //  Convert bytes to integers
  private static final int[] bytesToInts(final byte[] input,
                                         final int inputOff, final int length)
  {
    // Byte i goes into bits (i%4)*8 of word i/4. The += works because result starts at zero and
    // each byte lands in its own lane. A length that is not a multiple of four rounds up, with
    // zero high bytes. Example: bytes 01 02 03 04 give 0x04030201.
    int[] result = new int[(length+3)/4];
    for (int i=0;i<length;i++)
    {
      result[i/4] += (input[i+inputOff]&0xff) << ((i%4)*8);
    }
    return result;
  }

  private static void doDecodeBlock(int[] hasBuffer, final int[] block)
  {
    // The steps run on a copy so the incoming state is still there for the feed-forward addition
    // at the end.
    int[] hasBufferTmps = new int[5];
    System.arraycopy(hasBuffer,0,hasBufferTmps,0,5);

    // Each round has twenty steps. Steps 0, 5, 10 and 15 of each round take the XOR of four
    // message words instead of a single word. The shifts repeat 5, 11, 7, 15, 6, 13, 8, 14, 7, 12,
    // 9, 11, 8, 15, 6, 12, 9, 14, 5, 13 in all four rounds.
    roundOneStep(hasBufferTmps,0,1,2,3,4,block[8]^block[9]^block[10]^block[11],5);
    roundOneStep(hasBufferTmps,4,0,1,2,3,block[0],11);
    roundOneStep(hasBufferTmps,3,4,0,1,2,block[1],7);
    roundOneStep(hasBufferTmps,2,3,4,0,1,block[2],15);
    roundOneStep(hasBufferTmps,1,2,3,4,0,block[3],6);
    roundOneStep(hasBufferTmps,0,1,2,3,4,block[12]^block[13]^block[14]^block[15],13);
    roundOneStep(hasBufferTmps,4,0,1,2,3,block[4],8);
    roundOneStep(hasBufferTmps,3,4,0,1,2,block[5],14);
    roundOneStep(hasBufferTmps,2,3,4,0,1,block[6],7);
    roundOneStep(hasBufferTmps,1,2,3,4,0,block[7],12);
    roundOneStep(hasBufferTmps,0,1,2,3,4,block[0]^block[1]^block[2]^block[3],9);
    roundOneStep(hasBufferTmps,4,0,1,2,3,block[8],11);
    roundOneStep(hasBufferTmps,3,4,0,1,2,block[9],8);
    roundOneStep(hasBufferTmps,2,3,4,0,1,block[10],15);
    roundOneStep(hasBufferTmps,1,2,3,4,0,block[11],6);
    roundOneStep(hasBufferTmps,0,1,2,3,4,block[4]^block[5]^block[6]^block[7],12);
    roundOneStep(hasBufferTmps,4,0,1,2,3,block[12],9);
    roundOneStep(hasBufferTmps,3,4,0,1,2,block[13],14);
    roundOneStep(hasBufferTmps,2,3,4,0,1,block[14],5);
    roundOneStep(hasBufferTmps,1,2,3,4,0,block[15],13);

    // Rounds two to four keep the same index and shift pattern but take the message words in a
    // different order.
    roundTwoStep(hasBufferTmps,0,1,2,3,4,block[11]^block[14]^block[1]^block[4],5);
    roundTwoStep(hasBufferTmps,4,0,1,2,3,block[3],11);
    roundTwoStep(hasBufferTmps,3,4,0,1,2,block[6],7);
    roundTwoStep(hasBufferTmps,2,3,4,0,1,block[9],15);
    roundTwoStep(hasBufferTmps,1,2,3,4,0,block[12],6);
    roundTwoStep(hasBufferTmps,0,1,2,3,4,block[7]^block[10]^block[13]^block[0],13);
    roundTwoStep(hasBufferTmps,4,0,1,2,3,block[15],8);
    roundTwoStep(hasBufferTmps,3,4,0,1,2,block[2],14);
    roundTwoStep(hasBufferTmps,2,3,4,0,1,block[5],7);
    roundTwoStep(hasBufferTmps,1,2,3,4,0,block[8],12);
    roundTwoStep(hasBufferTmps,0,1,2,3,4,block[3]^block[6]^block[9]^block[12],9);
    roundTwoStep(hasBufferTmps,4,0,1,2,3,block[11],11);
    roundTwoStep(hasBufferTmps,3,4,0,1,2,block[14],8);
    roundTwoStep(hasBufferTmps,2,3,4,0,1,block[1],15);
    roundTwoStep(hasBufferTmps,1,2,3,4,0,block[4],6);
    roundTwoStep(hasBufferTmps,0,1,2,3,4,block[15]^block[2]^block[5]^block[8],12);
    roundTwoStep(hasBufferTmps,4,0,1,2,3,block[7],9);
    roundTwoStep(hasBufferTmps,3,4,0,1,2,block[10],14);
    roundTwoStep(hasBufferTmps,2,3,4,0,1,block[13],5);
    roundTwoStep(hasBufferTmps,1,2,3,4,0,block[0],13);

    roundThreeStep(hasBufferTmps,0,1,2,3,4,block[4]^block[13]^block[6]^block[15],5);
    roundThreeStep(hasBufferTmps,4,0,1,2,3,block[12],11);
    roundThreeStep(hasBufferTmps,3,4,0,1,2,block[5],7);
    roundThreeStep(hasBufferTmps,2,3,4,0,1,block[14],15);
    roundThreeStep(hasBufferTmps,1,2,3,4,0,block[7],6);
    roundThreeStep(hasBufferTmps,0,1,2,3,4,block[8]^block[1]^block[10]^block[3],13);
    roundThreeStep(hasBufferTmps,4,0,1,2,3,block[0],8);
    roundThreeStep(hasBufferTmps,3,4,0,1,2,block[9],14);
    roundThreeStep(hasBufferTmps,2,3,4,0,1,block[2],7);
    roundThreeStep(hasBufferTmps,1,2,3,4,0,block[11],12);
    roundThreeStep(hasBufferTmps,0,1,2,3,4,block[12]^block[5]^block[14]^block[7],9);
    roundThreeStep(hasBufferTmps,4,0,1,2,3,block[4],11);
    roundThreeStep(hasBufferTmps,3,4,0,1,2,block[13],8);
    roundThreeStep(hasBufferTmps,2,3,4,0,1,block[6],15);
    roundThreeStep(hasBufferTmps,1,2,3,4,0,block[15],6);
    roundThreeStep(hasBufferTmps,0,1,2,3,4,block[0]^block[9]^block[2]^block[11],12);
    roundThreeStep(hasBufferTmps,4,0,1,2,3,block[8],9);
    roundThreeStep(hasBufferTmps,3,4,0,1,2,block[1],14);
    roundThreeStep(hasBufferTmps,2,3,4,0,1,block[10],5);
    roundThreeStep(hasBufferTmps,1,2,3,4,0,block[3],13);

    roundFourStep(hasBufferTmps,0,1,2,3,4,block[15]^block[10]^block[5]^block[0],5);
    roundFourStep(hasBufferTmps,4,0,1,2,3,block[7],11);
    roundFourStep(hasBufferTmps,3,4,0,1,2,block[2],7);
    roundFourStep(hasBufferTmps,2,3,4,0,1,block[13],15);
    roundFourStep(hasBufferTmps,1,2,3,4,0,block[8],6);
    roundFourStep(hasBufferTmps,0,1,2,3,4,block[11]^block[6]^block[1]^block[12],13);
    roundFourStep(hasBufferTmps,4,0,1,2,3,block[3],8);
    roundFourStep(hasBufferTmps,3,4,0,1,2,block[14],14);
    roundFourStep(hasBufferTmps,2,3,4,0,1,block[9],7);
    roundFourStep(hasBufferTmps,1,2,3,4,0,block[4],12);
    roundFourStep(hasBufferTmps,0,1,2,3,4,block[7]^block[2]^block[13]^block[8],9);
    roundFourStep(hasBufferTmps,4,0,1,2,3,block[15],11);
    roundFourStep(hasBufferTmps,3,4,0,1,2,block[10],8);
    roundFourStep(hasBufferTmps,2,3,4,0,1,block[5],15);
    roundFourStep(hasBufferTmps,1,2,3,4,0,block[0],6);
    roundFourStep(hasBufferTmps,0,1,2,3,4,block[3]^block[14]^block[9]^block[4],12);
    roundFourStep(hasBufferTmps,4,0,1,2,3,block[11],9);
    roundFourStep(hasBufferTmps,3,4,0,1,2,block[6],14);
    roundFourStep(hasBufferTmps,2,3,4,0,1,block[1],5);
    roundFourStep(hasBufferTmps,1,2,3,4,0,block[12],13);

    // Each state word gains its counterpart from after the 80 steps, wrapping modulo 2^32.
    hasBuffer[0] += hasBufferTmps[0];
    hasBuffer[1] += hasBufferTmps[1];
    hasBuffer[2] += hasBufferTmps[2];
    hasBuffer[3] += hasBufferTmps[3];
    hasBuffer[4] += hasBufferTmps[4];
  }
  /**
   * Shared by engineReset and engineDigest, so both return to the constructor's starting state and
   * drop any buffered bytes.
   */
  private final void doReset()
  {
    inputBufferOffset = 0;
    plainTextLength = 0;
    hasBuffer[0] = 0x67452301;
    hasBuffer[1] = 0xEFCDAB89;
    hasBuffer[2] = 0x98BADCFE;
    hasBuffer[3] = 0x10325476;
    hasBuffer[4] = 0xC3D2E1F0;
  }

  // convert integer to bytes
  private static final byte[] intsToBytes(final int[] input)
  {
    // Writes each word least significant byte first, the inverse of bytesToInts, so the five-word
    // state becomes a 20-byte digest.
    final int length = input.length*4;
    byte[] result = new byte[length];
    for (int i=0;i<length;i++)
    {
      result[i] = (byte)((input[i/4] >>> ((i%4)*8)) & 0xff);
    }
    return result;
  }

  public Object clone() throws CloneNotSupportedException
  {
  	// Builds a fresh instance without super.clone, then copies the offset, count, state and whole
  	// buffer into it, so the copy and the original can take further input separately.
  	HAS160 newHAS160 = new HAS160();
    newHAS160.inputBufferOffset = inputBufferOffset;
    newHAS160.plainTextLength   = plainTextLength;

    System.arraycopy(hasBuffer,0,newHAS160.hasBuffer,0,5);
    System.arraycopy(inputBuffer,0,newHAS160.inputBuffer,0,blockSize);

    return newHAS160;
  }

  protected byte[] engineDigest()
  {
    // Bytes of zero padding needed to reach 56 mod 64, leaving 8 bytes for the bit length.
    // Example: after 60 bytes, 56-60 = -4, so padLength becomes 60 and the padding spills into a second
    // block.
    final int extra = 56-(int)(plainTextLength & 0x3f);
    // Example after 10 bytes: extra and padLength are 46, the marker goes at 10, zeros fill 11 to
    // 55 and the length fills 56 to 63, all in one block. After 56 bytes, extra is 0, so 64 bytes
    // of padding force a second block.
    int padLength = extra > 0 ? extra : (64+extra);
    //  Append the padding marker byte
    inputBuffer[inputBufferOffset] = (byte)0x80;
    int index = 1;
    //  Pad first "extra" bytes appropriately
    if ((inputBufferOffset+padLength) > blockSize)
    {
      //  The padding does not fit: fill and process the current block first
      final int rest = blockSize-inputBufferOffset;
      while (index < rest)
        inputBuffer[index++ + inputBufferOffset] = 0;
      doDecodeBlock(hasBuffer,bytesToInts(inputBuffer,0,blockSize));
      // A negative offset lets index keep counting from rest while index+offset restarts at 0. In
      // the 60-byte case the offset becomes -4, indices 4 to 59 zero positions 0 to 55, and the
      // offset ends at 56.
      inputBufferOffset = -rest;
      index = rest;
    }
    while (index < padLength)
      inputBuffer[index++ + inputBufferOffset] = 0;
    inputBufferOffset += padLength;
    //  Convert byte count to bits
    long bits = plainTextLength*8;
    // Stores the bit count least significant byte first in the block's last eight bytes.
    for (int i=0;i<8;i++)
      inputBuffer[i + inputBufferOffset] = (byte)((bits >>> (i*8)) & 0xff);
    doDecodeBlock(hasBuffer,bytesToInts(inputBuffer,0,blockSize));
    byte[] digest = intsToBytes(hasBuffer);
    // Resetting here lets the instance hash a new message without calling engineReset.
    doReset();
    return digest;
  }
  protected void engineReset()
  {
    doReset();
  }
  protected void engineUpdate(byte b)
  {
    // Goes through the array version, so buffering and counting happen in one place.
    byte[] dummy = {b};
    engineUpdate(dummy,0,1);
  }
  protected void engineUpdate(String b)
  {
    // getBytes() encodes the string with the platform default charset, and those bytes are what
    // get hashed.
    byte[] temp = b.getBytes();
    engineUpdate(temp,0,temp.length);
  }
  protected void engineUpdate(byte[] b, int off, int len)
  {
    int index = 0;
    int inLen = len;
    boolean alldone = false;
    while (!alldone)
    {
      //  If we have a full block... process the buffer
      final int extra = blockSize - inputBufferOffset;
      // Uses <= so a buffer that is filled exactly is compressed at once. Example: with offset 50
      // and len 30, 14 bytes are copied and compressed, and the other 16 are stored at offset 0,
      // leaving offset 16.
      if (extra <= inLen)
      {
        System.arraycopy(b,index+off,inputBuffer,inputBufferOffset,extra);
        doDecodeBlock(hasBuffer,
                      bytesToInts(inputBuffer,0,blockSize));
        inLen -= extra;
        inputBufferOffset = 0;
        index += extra;
      }
      else
      {
        alldone = true;
      }
    }
    // The leftover bytes are fewer than the free space, so they fit and wait for the next call or
    // for engineDigest.
    System.arraycopy(b,index+off,inputBuffer,inputBufferOffset,inLen);
    inputBufferOffset += inLen;
    // Counts only bytes. engineDigest multiplies by 8 to get the bit length.
    plainTextLength   += len;
  }
}
