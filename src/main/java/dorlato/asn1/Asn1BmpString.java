/*
 * Holds a string value under the universal BMP string tag, kept as a Java String. setValue and the
 * two-argument constructor accept only String input. decode locates the content through
 * decodeHeader and turns those octets into the string. encodeContent hands the string's bytes to
 * the inherited encode for framing.
 */
package dorlato.asn1;

import com.stealien.const_;

public class Asn1BmpString extends Asn1Value {

  private String bmpValue;
  
  public Asn1BmpString(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_BMP_STRING);    
    setLength(TAG_BMP_STRING);
  }
  
  public Asn1BmpString(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_BMP_STRING);    
    setLength(TAG_BMP_STRING);
    setValue(value);
  }  
  
  public static void demo(String[] args) {
    Asn1BmpString b = new Asn1BmpString(const_.S1(321), const_.S1(322));
    System.out.println(b.toString());
    
    byte[] bytes = b.encode();
    for (int i=0; i<bytes.length; i++)
      System.out.println(Integer.toHexString(bytes[i]&0xff));
    
  }
  
  @Override
  public void setValue(Object value) {
    // Non-String values are ignored, so the value already held stays in place.
    if (value instanceof String)
      this.bmpValue = (String)value;
  }

  @Override
  public void decode(byte[] bytes) {
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    setUniversalTag(TAG_BMP_STRING);
    
    // Content runs for length bytes from the header's contentOffset; a length past the array end
    // makes the String constructor throw IndexOutOfBoundsException.
    this.bmpValue = new String(bytes, h.contentOffset, h.length);
  }
  
  @Override
  public Object getValue() {
    return this.bmpValue;
  }
  
  @Override
  protected byte[] encodeContent() {
    
    // Precondition: a value was set or decoded first, since a null bmpValue makes this throw
    // NullPointerException.
    return this.bmpValue.getBytes();
  }  
  
  @Override
  public String toString() {
    
    // Falls back to the inherited description only when no string is held.
    if (bmpValue != null)
      return bmpValue;
    else
      return new String(super.toString());
  }
  
}
