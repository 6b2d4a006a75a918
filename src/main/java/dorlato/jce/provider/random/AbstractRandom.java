/*
 * Produces random bytes in 20-byte blocks from two big integers, a seed and a state. Each block is
 * the subclass transform of seed plus state, reduced modulo modulus, and that output plus one
 * advances the seed modulo 2^160. The seed starts as 192 bytes stretched by a SHA-256 chain over
 * host entropy, and it is redrawn whenever it equals the state. nextBytes stitches blocks into the
 * caller's buffer and keeps the last block on the instance to compare with the next one.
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

public abstract class AbstractRandom extends RandomEngine
{   
  protected static final BigInteger MODULUS = BigInteger.valueOf(2).pow(160);
  /**
   * The standard SHA-1 initial words; every block is one transform from this fixed state.
   */
  protected static final int[] SHA1_INIT_STATE = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xC3D2E1F0 };
  
  private static long instanceCounter = 1L;
  
  public static BigInteger modulus = new BigInteger(StringTable.get(3287), 16);
  
  private BigInteger state = BigInteger.ZERO;
  private BigInteger seed = null;  
  
  protected boolean forceRefresh = false;
  protected byte[] previousBlock = null;
  
  public AbstractRandom()
  {
      reseed();
  }

  private static byte[] encodeLong(long l){
      return new byte[] {
          (byte)(l >>> 56), (byte)(l >>> 48), (byte)(l >>> 40), (byte)(l >>> 32),
          (byte)(l >>> 24), (byte)(l >>> 16), (byte)(l >>> 8), (byte)l
      };
  }
  
  private synchronized byte[] nextBlock()throws Exception
  {
    // Equal seed and state are rejected by drawing a new 192-byte seed until they differ.
    while(state.compareTo(seed) == 0)
    {
        reseed();
    }
    
    // Example: a seed+state of 1 gives [0x01], which is padded to 19 zero bytes then 0x01. A set
    // top bit adds a leading 0x00 sign byte, which is removed here, and longer sums keep only
    // their low 20 bytes.
    byte[] k = seed.add(state).toByteArray(); 
    if(k[0] == 0){
    	k = ByteArrays.copyFrom(k, 1);
    }
    
    while(k.length > 20) k = ByteArrays.copyFrom(k, 1);
    while(k.length < 20) k = ByteArrays.concat(new byte[1], k);
     
    int[] temp = this.transform(SHA1_INIT_STATE[0], SHA1_INIT_STATE[1], SHA1_INIT_STATE[2], SHA1_INIT_STATE[3], SHA1_INIT_STATE[4], k, 0);
    byte[] value = new byte[20];
    int i =0;
    // big-endian encoding of the five result words
    for (int n = 0; n < 5; n++)
    {
      value[i++] = (byte)(temp[n] >>> 24);
      value[i++] = (byte)(temp[n] >>> 16);
      value[i++] = (byte)(temp[n] >>> 8);
      value[i++] = (byte)temp[n];
    }

    BigInteger lower = new BigInteger(1, value).mod(modulus);
    
    k = lower.toByteArray();
    while(k.length > 20) k = ByteArrays.copyFrom(k, 1);
    while(k.length < 20) k = ByteArrays.concat(new byte[1], k);

    // Adding one keeps the seed moving even when lower is zero; the reduction also cuts the
    // 1536-bit first seed down to 160 bits.
    this.seed = this.seed.add(lower).add(BigInteger.ONE).mod(MODULUS);
    
    return k;
  }
  

  /**
   * Concatenates SHA-256 snapshots of one running digest, finishing a clone after each source so
   * the running digest can continue; success yields seven 32-byte snapshots. If a step throws, the
   * snapshots so far are kept and two more follow, after absorbing the exception text and then the
   * low byte of its hash.
   */
  private byte[] collectEntropy()
  {
    String separator = StringTable.get(3288);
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
    // 192 bytes, which is six SHA-256 outputs from generateBytes.
    setSeed(generateBytes(32*6));
  }

  @Override
  protected void setForceRefresh(boolean bool){
      this.forceRefresh = bool;
  }
  
  @Override
  protected synchronized void setState(byte[] seed)
  {
    // Read as unsigned, so a leading 0x80 byte does not make the state negative.
    this.state = new BigInteger(1, seed);
  }
  
  /**
   * Hashes the table string plus fresh entropy 1024 times with SHA-256, then copies successive
   * 32-byte digests, rehashing after each one; a length of 40 copies 32 bytes, then 8. Any failure
   * becomes an IllegalArgumentException carrying the stack trace.
   */
  @Override
  protected byte[] generateBytes(int length)
  {
    byte[] buff = new byte[length];
    byte[] digestSeedBufferbuff = StringTable.get(3289).getBytes();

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
      throw new IllegalArgumentException(StringTable.get(3290)+StackTraces.stackTraceToString(e));
    }

    return buff;
  }
  
  /**
   * Must return five words from the given starting words and the first 20 bytes of message;
   * nextBlock writes them out big-endian.
   */
  protected abstract int[] transform(int initA, int initB, int initC, int initD, int initE, byte[] message, int i) throws Exception;
  
  @Override
  protected void setSeed(byte[] seed)
  {
    this.seed = new BigInteger(1, seed);
  }

  @Override
  protected synchronized void nextBytes(byte[] buf)
  {
    int count = buf.length;
    // Ceiling of count/20, so 45 bytes need 3 blocks.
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
          // The first block after construction only primes previousBlock; index-- cancels the loop
          // increment so output still starts at offset 0.
          index--;
          continue;
        }else{
          // Unless forceRefresh is set, each block must differ from the one before it, including
          // across calls.
          if(!SelfTestStatus.getInstance().checkNotEquals(this.previousBlock, randombuff))
          {
            /* 앞뒤 데이터가 같으면 장애.*/
            throw new Exception("should not beforeBytes is same with nextBytes");
          }
          System.arraycopy(randombuff, 0, this.previousBlock, 0, randombuff.length);          
        }
        
      
        // For 45 bytes, index 2 copies the last 5. With a count of 0, max-1 is -1, so one block is
        // drawn and nothing is copied.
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
      throw new IllegalArgumentException("random generation failure.\n<caused> "+ StackTraces.stackTraceToString(e));
    }
  }
}
