/*
 * Supplies the block transform for AbstractRandom by running a block cipher five times. Each run
 * is keyed from a rotation of the 20-byte key and fed with XOR mixes of the key-masked start
 * words, and the four output words of every run are folded into five result words.
 */
package dorlato.jce.provider.random;

import dorlato.xcrypto.CryptoCipher;

import com.stealien.StringTable;

import javax.crypto.spec.SecretKeySpec;

public class CipherRandom extends AbstractRandom
{
  private static final long SEED_CONSTANT=5404365123794101967L;
  
  /**
   * Big-endian: each int becomes four bytes, most significant first.
   */
  static byte[] intsToBytes(int[] src){
      
      byte[] dst = new byte[src.length*4];
      int p = 0;
      
      for(int i=0;i< src.length;i++){
          dst[p++] = (byte)(src[i] >>> 24);
          dst[p++] = (byte)(src[i] >>> 16);
          dst[p++] = (byte)(src[i] >>> 8);
          dst[p++] = (byte)(src[i]);
      }
      return dst;
  }
  
  static int[] bytesToInts(byte[] src){
     
      // The inverse of intsToBytes; any bytes beyond a multiple of four are ignored.
      int[] dst = new int[src.length/4];
      
      int p = 0;
      
      for(int i=0;i< dst.length;i++){
          dst[i] = ((src[p++] & (0xff)) << 24) |
                   ((src[p++] & (0xff)) << 16) |
                   ((src[p++] & (0xff)) << 8) |
                    (src[p++] & (0xff));
      }
      return dst;
  }
  
  @Override
  protected int[] transform(int initA, int initB, int initC, int initD,
                            int initE, byte[] message, int i) throws Exception
  {    
    /**
     * a[5], b[5], c[5], d[5]
     * a0 a1 a2 a3 a4  <= A 
     * b0 b1 b2 b3 b4  <= B          
     * c0 c1 c2 c3 c4  <= C    
     * d0 d1 d2 d3 d4  <= D          
     * e0 e1 e2 e3 e4  <= E          
     *
     *            -------------------------------------------------
     *           |b[0]......b[1]......b[2]......b[3]......b[4]......|
     *            -------------------------------------------------
     *            -------------------------------------------------
     *           |c[0]......c[1]......c[2]......c[3]......c[4]......|
     *            -------------------------------------------------
     *            -------------------------------------------------
     *           |d[0]......d[1]......d[2]......d[3]......d[4]......|
     *            -------------------------------------------------
     *            -------------------------------------------------
     *           |e[0]......e[1]......e[2]......e[3]......e[4]......|
     *            -------------------------------------------------
     *
     *            -------------------------------------------------
     *           |a[0]......a[1]......a[2]......a[3]......a[4]......| 
     *            ------------------------------------------------- 
     * 
     */
    /**********************/
    /*  Initialize state. */
    /**********************/

    int[] A  = new int[5];
    int[] a  = new int[5];
    int[] b  = new int[5];
    int[] c  = new int[5];
    int[] d  = new int[5];
    int[] e  = new int[5];
        
    
    A[0] = initA;
    A[1] = initB;
    A[2] = initC;
    A[3] = initD;
    A[4] = initE;

    /******************** 
     * Key schedule. 
     ********************/
         
    int[] KEY = new int[5];
    
    // the key words are always read from the start of the message
    int p = 0;
    for (int n = 0; n < 5; n++)
    {
      KEY[n] = (message[p++] & 0xFF) << 24;
      KEY[n] |= (message[p++] & 0xFF) <<  16;
      KEY[n] |= (message[p++] & 0xFF) <<  8;
      KEY[n] |= (message[p++] & 0xFF);
    }
        
    // a holds the starting words masked with the key words.
    for(int j=0;j<5;j++) a[j] = A[j] ^ KEY[j];
    
    int[] k = null;
    int[] temp = null;
    SecretKeySpec key = null;
    CryptoCipher cipher = null;
    
    for( int loop = 0; loop<5; loop++ ){
        int idx4 = (loop+4)%5;
        int idx0 = loop;
        int idx1 = (loop+1)%5;
        int idx2 = (loop+2)%5;
        int idx3 = (loop+3)%5;
        
        // Example for loop 0: the key words are KEY4, KEY3, KEY2, KEY1 and the block is a0, a1^a3,
        // a0^a2^a3, a0^a1^a2^a4; each later loop shifts every index by one.
        k = new int[] {KEY[idx4], KEY[idx3], KEY[idx2], KEY[idx1]};
        temp = new int[] {a[idx0], a[idx1] ^ a[idx3], a[idx0] ^ a[idx2] ^ a[idx3], a[idx0] ^ a[idx1] ^ a[idx2] ^ a[idx4]};
        
        String algorithm = StringTable.get(3291);
        key = new SecretKeySpec(intsToBytes(k), algorithm);
        cipher = CryptoCipher.forName(algorithm);
        // Mode 1 with a 16-byte key built from four words; the result of doFinal must supply at
        // least 16 bytes for temp[3] to exist.
        cipher.init(1, key);

        temp = this.bytesToInts(cipher.doFinal(this.intsToBytes(temp)));
  
        // Each loop fills column idx0 of b, c, d and e, so after five loops every column has been
        // set exactly once.
        b[idx0] = temp[0];
        c[idx0] = temp[1];
        d[idx0] = temp[2];
        e[idx0] = temp[3];
    }
  
    int[] M = new int[5];
    
    for( int loop = 0; loop<5; loop++ )
    {
        int cnt = (loop+1)%5;
        // Example for loop 4: cnt is 0, which gives b4^c0^d1^e2^d3^c4^b0.
        M[loop] = b[loop] ^ c[cnt] ^ d[(loop+2)%5] ^ e[(loop+3)%5] ^ d[(loop+4)%5] ^ c[loop] ^ b[cnt];
    }
    return M;
  }
}
