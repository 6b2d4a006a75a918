/*
 * Builds a packet whose wire form is a four-byte flag, then a digest, then the payload, and
 * renders it either as bytes or as readable text. The second constructor hashes the extra input
 * with one fixed algorithm from the registry. encode runs write against an in-memory stream.
 */
package dorlato.encoding2;

import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * A packet that writes its flag, then a digest of extra input, then
 * its payload.
 * 
 */
class EncryptedPacket extends Packet
{
  /**
   * Set by both constructors; with the two-argument constructor the digest is empty.
   */
  byte[] digest;
  /**
   * Kept here as well as given to the superclass; write and getPayload use this reference.
   */
  byte[] payload;
  
  EncryptedPacket (final int flag, final byte[] payload)
  {
    super (flag, payload);
    this.digest = new byte[0];
    this.payload = payload;
  }
  
  EncryptedPacket (final int flag, final byte[] digestInput, 
                   final byte[] payload)
  {
    super (flag, payload);
    final Digest digest = DigestRegistry.getInstance(const_.S1(2194));
    // A null digestInput throws NullPointerException here.
    digest.update(digestInput, 0, digestInput.length);
    this.digest = digest.digest();
    this.payload = payload;
  }
  
  public void write(final OutputStream output) throws IOException
  {
    // Big-endian: flag 0x01020304 goes out as 01 02 03 04.
    output.write(flag >>> 24 & 0xff);
    output.write(flag >>> 16 & 0xff);
    output.write(flag >>>  8 & 0xff);
    output.write(flag & 0xff);
    // After the two-argument constructor the digest is empty and only the payload follows the flag.
    output.write(digest);
    output.write(payload);
  }
  
  int getFlag()
  {
    return flag;
  }
  
  public String toString()
  {
    final StringWriter strWriter = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(strWriter);
    printWriter.println(const_.S1(2195));
    printWriter.println(new StringBuilder(const_.S1(2196))
                        .append(flag).append(const_.S1(2197)).toString());
    printWriter.println(new StringBuilder(const_.S1(2198))
                        .append(DerEncoding.toHex(digest, ':')).append(const_.S1(2197)).toString());
    printWriter.println(new StringBuilder(const_.S1(2199))
                        .append(DerEncoding.toHex(payload, ':')).append(const_.S1(2197)).toString());
    printWriter.println(const_.S1(2200));
    return strWriter.toString();
  }
  
  byte[] encode()
  {
    final ByteArrayOutputStream out = new ByteArrayOutputStream(32);
    try
    {
      write(out);
    }
    catch (IOException e)
    {
      // ByteArrayOutputStream does not throw on write; the checked exception is wrapped only
      // because write declares it.
      throw new Error (e.toString());
    }
    return out.toByteArray();
  }
  
  byte[] getPayload()
  {
    // Returns the stored array itself, not a copy; getDigest does the same.
    return payload;
  }
  
  byte[] getDigest()
  {
    return digest;
  }
}
