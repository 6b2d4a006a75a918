/*
 * Implements the SHA-1 compression function on one zero-filled 64-byte block, serving as the
 * transform for AbstractRandom, with an 80-word schedule kept on the instance and rewritten on
 * each call.
 */
package dorlato.jce.provider.random;

public class Sha1Random extends AbstractRandom
{
  private static final long SEED_CONSTANT=-7007141096025899791L;

  private int[] schedule = new int[80];
  
  @Override
  protected int[] transform(int initA, int initB, int initC, int initD, int initE, byte[] message, int i) throws Exception
  {
    byte[] temp = new byte[64];
    
    // message must be at most 64 bytes long; the rest of temp stays zero, and no length padding is
    // added.
    System.arraycopy(message, 0, temp, 0, message.length);
    
    for (int n = 0; n < 16; n++)
    {
      // i is the start offset into the 64-byte block, and reading 16 words needs i to be 0. The
      // unmasked top byte is harmless because the shift drops its sign bits.
      this.schedule[n] = temp[i++] << 24;
      this.schedule[n] |= (temp[i++] & 0xFF) <<  16;
      this.schedule[n] |= (temp[i++] & 0xFF) <<  8;
      this.schedule[n] |= (temp[i++] & 0xFF);
    }
    
    for (int n = 16; n < 80; n++)
    {
      this.schedule[n] = this.schedule[n - 3]^ this.schedule[n - 8]^ this.schedule[n - 14]^ this.schedule[n - 16];
      // Rotate left by one bit.
      this.schedule[n] = ( (this.schedule[n]) >>> (32 - (1)) | (this.schedule[n]) << (1));
    }

    int a = initA;
    int b = initB;
    int c = initC;
    int d = initD;
    int e = initE;
    // Four 20-round stages use the choose, parity, majority and parity functions with their round
    // constants, and each round rotates b left by 30.
    for(int n = 0; n < 20; n++)
    {
      int fixedTemp = ((((a) <<(5)) |((a) >>> (32 - 5)))) +
                        ((b&c)        |((~b )&d)) +
                         e + this.schedule[n] +
                         0x5a827999;
                        
      e = d;
      d = c;
      c = ( (b) >>> (32 - (30)) | (b) << (30));
      b = a;
      a = fixedTemp;
    }

    for(int n = 20; n < 40; n++)
    {
      int fixedTemp = ((((a) << (5)) |((a) >>> (32 - 5)))) +
                        (b^ c^ d) +
                        e + this.schedule[n] +
                        0x6ed9eba1;
                    
      e = d;
      d = c;
      c = ( (b) >>> (32 - (30)) | (b) << (30));
      b = a;
      a = fixedTemp;
    }

    for(int n = 40; n < 60; n++)
    {
      int fixedTemp = ((((a) << (5)) |((a) >>> (32 - 5)))) +
                        ((b& c)       |(b& d)       |
                         (c& d)) + e  + this.schedule[n] +
                         0x8f1bbcdc;
                      
      e = d;
      d = c;
      c = ( (b) >>> (32 - (30)) | (b) << (30));
      b = a;
      a = fixedTemp;
    }

    for(int n = 60; n < 80; n++)
    {
      int fixedTemp = ((((a) << (5)) |((a) >>> (32 - 5)))) +
                        (b^ c^ d) +  e +
                        this.schedule[n] +  0xca62c1d6;
                      
      e = d;
      d = c;
      c = ( (b) >>> (32 - (30)) | (b) << (30));
      b = a;
      a = fixedTemp;
    }

    // Adding the starting words back, wrapping modulo 2^32, gives the output words.
    return new int[] { initA + a, 
                       initB + b,
                       initC + c,
                       initD + d, 
                       initE + e
                       };
  }
}
