/*
 * Holds a PrintableString value as a Java String. setValue keeps only String input. decode copies
 * the content octets named by the header into the string. encodeContent returns the string's bytes
 * for the inherited encode to frame.
 */
package dorlato.asn1;

import com.stealien.const_;

public class Asn1PrintableString extends Asn1Value {

  private String printableValue;
  
  public Asn1PrintableString(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_PRINTABLE_STRING);    
    setLength(TAG_PRINTABLE_STRING);
  }
  
  public Asn1PrintableString(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_PRINTABLE_STRING);    
    setLength(TAG_PRINTABLE_STRING);    
    setValue(value);
  }  

  
  public static void demo(String[] args) {
    Asn1PrintableString s = new Asn1PrintableString(const_.S1(284), const_.S1(285));
    System.out.println(s.toString());
    
    byte[] b = s.encode();
    for (int i=0; i<b.length; i++)
      System.out.println(Integer.toHexString(b[i]&0xff));
    
  }
  
  @Override
  public void setValue(Object value) {
    // Anything that is not a String is ignored, leaving the current value unchanged.
    if (value instanceof String)
      this.printableValue = (String)value;
  }
  
  @Override
  public void decode(byte[] bytes) {
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    setUniversalTag(TAG_PRINTABLE_STRING);
    
    // Content spans length bytes from contentOffset; a header length past the array end makes the
    // String constructor throw.
    this.printableValue = new String(bytes, h.contentOffset, h.length);    
  }
  
  @Override
  public Object getValue() {
    return this.printableValue;
  }
  
  @Override
  protected byte[] encodeContent() {
    
    // Needs a value set or decoded beforehand; a null printableValue throws NullPointerException
    // here.
    return printableValue.getBytes();
  }
  
  @Override
  public String toString() {
    
    if (printableValue != null)
      return printableValue;
    else
      return new String(super.toString());
  }
}
