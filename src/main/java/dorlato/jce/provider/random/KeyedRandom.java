/*
 * Produces random bytes in 20-byte blocks, deriving each block through deriveBits, a digest-based
 * expansion, in two passes. The first pass turns seed plus state into the output, and the second
 * turns output plus state into the amount added to the seed modulo 2^160. The seed is 192 bytes
 * stretched by a SHA-256 chain over host entropy and is redrawn whenever it equals the state;
 * setState also passes its input through deriveBits. nextBytes stitches blocks into the caller's
 * buffer and keeps the last block to compare with the next.
 */
package dorlato.jce.provider.random;

import dorlato.util.ByteArrays;
import dorlato.util2.StackTraces;
import dorlato.xcrypto.Digest;
import dorlato.xcrypto.RandomEngine;
import dorlato.xcrypto.SelfTestStatus;

import com.stealien.StringTable;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

public class KeyedRandom extends RandomEngine
{  
  private static final long SEED_CONSTANT=5287347363428959847L;
  protected static final BigInteger MODULUS = BigInteger.valueOf(2).pow(160);
  protected static int bitLength = 160; // 160bits
  protected static int byteLength = 20; // 20bytes
  protected static Random random = new Random();
  
  public static BigInteger limit = MODULUS;

  private static long instanceCounter = 1L;
  
  protected boolean forceRefresh = false;
  protected byte[] previousBlock = null;

  private BigInteger state = BigInteger.ZERO;
  private BigInteger seed = null;
  
  public KeyedRandom()
  {
      reseed();
  }

  private synchronized byte[] nextBlock()throws Exception
  {
    byte[] lower;
    
    while(state.compareTo(seed) == 0)
    {
        reseed();
    }
    
    // Reducing modulo 2^160 first leaves at most 20 magnitude bytes; a sign byte added by
    // toByteArray is trimmed below, and short values are zero-padded on the left.
    lower = this.seed.add(this.state).mod(MODULUS).toByteArray();    
    
    while(lower.length > this.byteLength)
      lower = ByteArrays.copyFrom(lower, 1);
    
    while(lower.length < this.byteLength)
      lower = ByteArrays.concat(new byte[1], lower);
    
    byte[] lowerBuff = this.deriveBits(lower , this.bitLength);
    // lowerPayload becomes the returned block; limit starts at 2^160 but is public and mutable.
    BigInteger lowerPayload = new BigInteger(1, lowerBuff).mod(this.limit);
    
    // The seed advances by a digest of output plus state, so the next seed is not derived from the
    // output alone.
    byte[] lower2 = lowerPayload.add(this.state).mod(MODULUS).toByteArray();
    while(lower2.length > this.byteLength) lower2 = ByteArrays.copyFrom(lower2, 1);
    while(lower2.length < this.byteLength) lower2 = ByteArrays.concat(new byte[1], lower2);
    byte[] deriveResult = this.deriveBits(lower2 , this.bitLength);
    BigInteger counter = new BigInteger(1, deriveResult);
    
    this.seed = this.seed.add(counter).mod(MODULUS);
    
    // forUpperBuff
    byte[] block = lowerPayload.toByteArray();
    while(block.length > 20) block = ByteArrays.copyFrom(block ,1);
    while(block.length < 20) block = ByteArrays.concat(new byte[1], block);
    
    return block;  
  }
  
  private static byte[] encodeLong(long l){
      return new byte[] {
          (byte)(l >>> 56), (byte)(l >>> 48), (byte)(l >>> 40), (byte)(l >>> 32),
          (byte)(l >>> 24), (byte)(l >>> 16), (byte)(l >>> 8), (byte)l
      };
  }
  
  /**
   * Expands buffer into plus bits by hashing it with a one-byte counter, giving 20 bytes per full
   * 160-bit part plus a partial last part. Example with plus 160: iteration is 1, lastIndex is 0
   * and trailerBits is 0, so the result is 20 bytes, taken from payload[1] and then payload[0].
   * Example with plus 170: lastIndex is (10+7)/8 = 2 and trailerBits is 6, giving 22 bytes.
   */
  private byte[] deriveBits(byte[] buffer , int plus)
  {
    int iteration        = plus / 160;
    int lastIndex        = (((plus%160)+8)-1)/8;
    int trailerBits      = ((0 - (plus%8)) & 7);
    byte[][] payload     = null;
    
    int index = iteration + 1;
    
    payload = new byte[iteration+1][];
    Digest digest = Digest.forAlgorithm(StringTable.get(3282));
    
    for (int i = 0; i < iteration; ++i)
    {
      digest.update(buffer);
      digest.update((byte)i);
      payload[i] = digest.finishDigest();
    }

    digest.update(buffer);
    digest.update((byte)iteration);
    // Keeps the bytes from index 20-lastIndex onward, which are the final lastIndex bytes when the
    // digest is 20 bytes long.
    payload[iteration] = ByteArrays.copyFrom(digest.finishDigest(), 20-lastIndex);

    // blocks are written in reverse order
    byte[] result = new byte[((iteration*20))+lastIndex];
    int offset = 0;
    while(--index >= 0)
    {
      System.arraycopy(payload[index], 0, result, offset, payload[index].length);
      offset += payload[index].length;
    }

    if(trailerBits > 0)
    {
        // Clears the top trailerBits bits so the result holds exactly plus bits; for plus 170 the
        // first byte is masked with 0x03.
        result[0] = (byte)(result[0] & (0xFF >>> trailerBits));
    }
    
    return result;    
  }

  
  /**
   * Concatenates SHA-256 snapshots of one running digest, finishing a clone after each source,
   * which gives seven 32-byte snapshots on success. If a step throws, the snapshots so far are
   * kept and two more follow, after absorbing the exception text and then the low byte of its
   * hash.
   */
  private byte[] collectEntropy()
  {
    String separator = StringTable.get(3283);
    byte[] tempbuff = new byte[0];
    Digest digest = null;

    try
    {
      /* Add current time */    
      digest = Digest.forAlgorithm("SHA256");
      digest.update(encodeLong(System.currentTimeMillis()));
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
    
      /* Add platform entropy */
      byte[] platformSeed = new byte[32];
      new SecureRandom().nextBytes(platformSeed);
      digest.update(platformSeed);
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());

      /* Add system properties */
      Properties props = System.getProperties();
      String key;
      String val;
      Enumeration<?> enumeration = props.propertyNames();
    
      while (enumeration.hasMoreElements())
      {
        key = (String)enumeration.nextElement();
        val = props.getProperty(key);
        digest.update(key.getBytes());
        digest.update(val.getBytes());      
      }
      
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
    
      /* Add local host */
      String localHostName = InetAddress.getLocalHost().toString();

      digest.update(localHostName.getBytes());        
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());

      /* Add instance hash and a counter */
      StringBuilder s = new StringBuilder();
      s.append(this.hashCode());
      s.append(separator);
      s.append(new Object().hashCode());
      s.append(separator);
      s.append(instanceCounter++);

      digest.update(s.toString().getBytes());        
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());

      /* Add total/free memory (changes over time) */
      Runtime runtime = Runtime.getRuntime();
      digest.update(encodeLong(runtime.totalMemory()));        
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
      digest.update(encodeLong(runtime.freeMemory()));        
      tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
    }
    catch (Exception e)
    {
      digest.update(e.toString().getBytes());
      try { 
          tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
      } catch(CloneNotSupportedException cnse) {}

      digest.update((byte)e.hashCode());
      try { 
          tempbuff = ByteArrays.concat(tempbuff, ((Digest)digest.clone()).finishDigest());
      } catch(CloneNotSupportedException cnse) {}  
      
    }
    return tempbuff;
  }


  private void reseed()
  {
    setSeed(generateBytes(32*6));
  }
  
  @Override
  protected void setForceRefresh(boolean bool){
      this.forceRefresh = bool;
  }
  
  @Override
  protected void setState(byte[] seed)
  {
    // Unlike setSeed, the input is first expanded to 160 bits by deriveBits, so the state stays
    // below 2^160.
    this.state = new BigInteger(1, deriveBits(seed, 160));
  }
  
  /**
   * Hashes the table string plus fresh entropy 1024 times with SHA-256, then copies successive
   * 32-byte digests, rehashing after each one; a length of 40 gives 32 bytes, then 8. Failures
   * become an IllegalArgumentException carrying the stack trace.
   */
  @Override
  protected byte[] generateBytes(int length)
  {
    byte[] buff = new byte[length];
    byte[] digestSeedBufferbuff = StringTable.get(3284).getBytes();

    try
    {
      Digest digest = Digest.forAlgorithm("SHA256");
      byte[] tempbuff = ByteArrays.concat(digestSeedBufferbuff, collectEntropy());
      for(int i=0;i<1024;i++) tempbuff = digest.digest(tempbuff);
        
      for (int pos = 0; pos < length;)
      {
        int left = length-pos;
        int payLength = (left > tempbuff.length) ? tempbuff.length            : left;

        System.arraycopy(tempbuff, 0, buff, pos, payLength);
        pos += payLength;
        tempbuff = digest.digest(tempbuff);
      }
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException(StringTable.get(3285)+StackTraces.stackTraceToString(e));
    }

    return buff;
  }
  
  @Override
  protected void setSeed(byte[] seed)
  {
    this.seed = new BigInteger(1, seed);
  }

  @Override
  protected void nextBytes(byte[] buf)
  {
    int count = buf.length;
    // Ceiling of count/20, for example 3 for 45 bytes.
    int max = (count + 20 - 1) / 20;       
    int index = 0;
    
    try
    {
      for(;;index++){
        byte[] randombuff = this.nextBlock();

        if(this.forceRefresh){
          this.previousBlock = new byte[randombuff.length];
          System.arraycopy(randombuff, 0, this.previousBlock, 0, randombuff.length);
        }else if(this.previousBlock == null){
          this.previousBlock = new byte[randombuff.length];
          System.arraycopy(randombuff, 0, this.previousBlock, 0, randombuff.length);
          // The first block after construction only primes previousBlock; index-- undoes the
          // increment so output starts at offset 0.
          index--;
          continue;
        }else{
          // Unless forceRefresh is set, a block equal to the previous one fails; previousBlock
          // persists across calls.
          if(!SelfTestStatus.getInstance().checkNotEquals(this.previousBlock, randombuff))
          {
            /* 앞뒤 데이터가 같으면 장애.*/
            throw new Exception("should not beforeBytes is same with nextBytes");
          }
          System.arraycopy(randombuff, 0, this.previousBlock, 0, randombuff.length);          
        }
        
        // The last block copies only the remainder, so for 45 bytes index 2 copies 5. With a count
        // of 0, max-1 is -1, so one block is drawn and nothing is copied.
        if(index >= max-1){ 
          // last
          System.arraycopy(randombuff, 0, buf, index*20, count-(index*20));
          break;
        }else{
          // normal
          System.arraycopy(randombuff, 0, buf, index*20, randombuff.length);
        }
      }
    }
    catch(Exception e)
    {
      throw new IllegalArgumentException(StringTable.get(3286)+ StackTraces.stackTraceToString(e));
    }
  }
}
