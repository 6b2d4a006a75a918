/*
 * Holds a VisibleString value as a Java String. setValue and the two-argument constructor keep
 * only String input. decode turns the content octets located by the header into the string, and
 * encodeContent returns the string's bytes, or null when no value is held.
 */
package dorlato.asn1;

import com.stealien.const_;

public class Asn1VisibleString extends Asn1Value {

  private String visibleValue;
  
  public Asn1VisibleString(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_VISIBLE_STRING);    
    setLength(TAG_VISIBLE_STRING);
  }
  
  public Asn1VisibleString(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_VISIBLE_STRING);    
    setLength(TAG_VISIBLE_STRING);
    setValue(value);
  }  
  
  public static void demo(String[] args) {
    Asn1VisibleString s = new Asn1VisibleString(const_.S1(282), const_.S1(283));
    System.out.println(s.toString());
    
    byte[] b = s.encode();
    for (int i=0; i<b.length; i++)
      System.out.println(Integer.toHexString(b[i]&0xff));
    
  }
  
  @Override
  public void setValue(Object value) {
    // Other types are ignored and the previous value is kept.
    if (value instanceof String)
      this.visibleValue = (String)value;
  }

  @Override
  public void decode(byte[] bytes) {
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    setUniversalTag(TAG_VISIBLE_STRING);
    
    // The header's contentOffset and length select the content; a length beyond the array makes
    // the String constructor throw.
    this.visibleValue = new String(bytes, h.contentOffset, h.length);
  }
  
  @Override
  public Object getValue() {
    return this.visibleValue;
  }
  
  @Override
  protected byte[] encodeContent() {
    
    // Null is returned instead of throwing when nothing was set or decoded.
    if (visibleValue == null)
      return null;
    return visibleValue.getBytes();
  }  
  
  @Override
  public String toString() {
    
    if (visibleValue != null)
      return visibleValue;
    else
      return new String(super.toString());
  }  
  
}
