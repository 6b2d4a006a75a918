/*
 * Maps a single wire byte to a flag object. It reuses shared instances for the codes 1 and 20 to
 * 23 and creates a new one for any other byte. Equality and hash go by the code, so a fresh
 * instance equals the shared one with the same code.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

final class Flag implements Codable
{
  private int value;
  
  final static Flag FLAG_1 = new Flag(1);
  final static Flag FLAG_20 = new Flag(20);
  final static Flag FLAG_21 = new Flag(21);
  final static Flag FLAG_22 = new Flag(22);
  final static Flag FLAG_23 = new Flag(23);
  
  private Flag(int value)
  {
    this.value = value;
  }
  
  static final Flag read(InputStream input) throws IOException
  {
    int b = input.read();
    // End of stream throws EOFException rather than yielding a flag.
    if (b == -1)
      throw new EOFException(const_.S1(2213));
    b = b & 0xff;
    switch (b)
    {
      case 1  : 
        return FLAG_1;
      case 20 :
        return FLAG_20;
      case 21 :
        return FLAG_21;
      case 22 : 
        return FLAG_22;
      case 23 :
        return FLAG_23;
      default :
        return new Flag(b);
    }
  }
  
  public int getCode()
  {
    return this.value;
  }
  
  public byte[] toBytes()
  {
    // The cast keeps only the low eight bits; codes from read are always 0 to 255.
    return new byte[]{(byte)this.value};
  }
  
  public boolean equals(final Object o)
  {
    return
      (o != null 
       && o instanceof Flag 
       && ((Flag)o).value == this.value);
  }
  
  public int hashCode()
  {
    return this.getCode();
  }
  
  public String toString()
  {
    switch (this.value)
    {
      case 1  : return const_.S1(2220);
      case 20 : return const_.S1(2219);
      case 21 : return const_.S1(2218);
      case 22 : return const_.S1(2217);
      case 23 : return const_.S1(2216);
      default : 
        return new StringBuilder
        (const_.S1(2214)).append(this.value)
        .append(const_.S1(2215)).toString();
    }
  }
}
