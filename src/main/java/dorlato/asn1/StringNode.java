/*
 * Models a UTF8String element that keeps its text as a Java String. decode reads the content bytes
 * twice, once as UTF-8 into the main value and once as KSC5601 into a second field that
 * getKscValue returns. setValue and encodeContent work only with the UTF-8 value, and toString
 * returns that text whenever it is set.
 */
package dorlato.asn1;

import com.stealien.const_;

public class StringNode extends Asn1Value
{
  private String kscValue;
  private String utf8Value;

  public StringNode() {
    this(const_.S1(427));
  }

  public StringNode(String name) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_UTF8_STRING);
    this.setLength(TAG_UTF8_STRING);
  }

  public StringNode(String name, Object value) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_UTF8_STRING);
    this.setLength(TAG_UTF8_STRING);
    this.setValue(value);
  }

  @Override
  public void setValue(Object v) {
    if (v instanceof String) {
      try {
        this.utf8Value = (String)v;
      }
      catch (Exception e) {
        this.utf8Value = null;
      }
    }
  }

  @Override
  public void decode(byte[] buf) {
    Asn1Header h = decodeHeader(buf, 0);

    this.setTag(h.tag);
    this.setHeaderOffset(h.tagClass);
    this.setLength(h.tagNumber);
    this.setUniversalTag(TAG_UTF8_STRING);

    try {
      // If the second decode fails, for example because KSC5601 is not available, the UTF-8 value
      // is already set and the KSC value keeps its earlier contents.
      this.utf8Value = new String(buf, h.contentOffset, h.length, "UTF8");
      this.kscValue = new String(buf, h.contentOffset, h.length, "KSC5601");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public Object getValue() {
    return this.utf8Value;
  }

  @Override
  protected byte[] encodeContent() {
    byte[] utf8 = null;

    try {
      // Any exception is swallowed, including the one from a null text, and null is returned
      // instead.
      utf8 = this.utf8Value.getBytes("UTF8");
    }
    catch (Exception e) {}
    return utf8;
  }

  public Object getKscValue() {
    return this.kscValue;
  }

  @Override
  public String toString() {
    if (this.utf8Value != null) {
      return this.utf8Value;
    }
    // This fallback is used only when no text has been set or decoded.
    return new String(super.toString());
  }

  public static void demo(String args[]) {
    StringNode node = new StringNode(const_.S1(428), const_.S1(429));
    System.out.println(node.toString());
    byte[] buf = node.encode();

    for (int i = 0; i < buf.length; i++) {
      // Each encoded byte, header included, is printed on its own line in hex.
      System.out.println(Integer.toString(buf[i] & 0xff, 16));
    }
    return;
  }
}
