/*
 * Supplies a fixed DigestInfo prefix to DigestRsaSignature, with the digest algorithm named by a
 * looked-up string passed to the superclass.
 */
package dorlato.jce.provider.rsa;

import com.stealien.const_;

public class Md2DigestInfo extends DigestRsaSignature
{
   private static final byte[] digestInfoPrefix = {
      0x30,
      0x20,
      0x30,
      0x0C,
      0x06,
      0x08,
      0x2A,
      (byte)0x86,
      0x48,
      (byte)0x86,
      (byte)0xF7,
      0x0D,
      0x02,
      0x02,
      0x05,
      (byte)0x00,
      0x04,
      0x10
   };

   /**
    * Constructor.
    */
   public Md2DigestInfo()
   {
      super(const_.S2(3371));
   }

   /**
    * Get the DigestInfo prefix for this digest.
    *
    * @return the encoded prefix.
    */
   @Override
   protected byte[] getDigestPrefix()
   {
      // The shared static array itself is returned, so a caller that writes into it changes it for
      // every instance.
      return digestInfoPrefix;
   }

}
