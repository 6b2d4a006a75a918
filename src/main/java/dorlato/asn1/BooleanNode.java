/*
 * Models one ASN.1 BOOLEAN element. It holds the value to encode and a second flag, set through
 * setDecodedValue, that hasDefaultValue compares it against. Values come in as Boolean or String
 * objects through the setters, or as bytes through decode, which reads the header and then one
 * content byte. encodeContent turns the value back into a single content byte.
 */
package dorlato.asn1;

import com.stealien.const_;

public class BooleanNode extends Asn1Value
{
  private boolean value = false;
  private boolean expected = false;

  public BooleanNode(String name) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_BOOLEAN);
    this.setLength(TAG_BOOLEAN);
  }

  public BooleanNode(String name, Object value) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_BOOLEAN);
    this.setLength(TAG_BOOLEAN);
    this.setValue(value);
  }

  @Override
  public void setValue(Object v) {
    // Input that is neither a Boolean nor a String, null included, leaves the value unchanged and
    // raises nothing.
    if (v instanceof Boolean) {
      this.value = ((Boolean)v).booleanValue();
    }

    if (v instanceof String) {
      // Boolean.valueOf is true only for the text "true", ignoring case, so "yes" or "1" give
      // false.
      this.value = (Boolean.valueOf((String)v)).booleanValue();
    }
  }

  @Override
  public boolean hasDefaultValue() {
    // Both flags start false, so a new node reports true here until one of them changes.
    return this.value == this.expected;
  }

  @Override
  public void decode(byte[] buf) {
    Asn1Header h = decodeHeader(buf, 0);

    this.setTag(h.tag);
    this.setHeaderOffset(h.tagClass);
    this.setLength(h.tagNumber);

    // Any non-zero content byte, such as 0x01 or 0xFF, reads as true, and only 0x00 reads as
    // false.
    if (buf[h.contentOffset] != 0x0) {
      value = true;
    }
    else {
      value = false;
    }
  }

  @Override
  public Object getValue() {
    return new Boolean(this.value);
  }

  @Override
  public void setDecodedValue(Object value) {
    if (value instanceof Boolean) {
      this.expected = ((Boolean)value).booleanValue();
    }

    if (value instanceof String) {
      this.expected = (Boolean.valueOf((String)value)).booleanValue();
    }
  }

  @Override
  public Object getDecodedValue() {
    return new Boolean(this.expected);
  }

  @Override
  protected byte[] encodeContent() {
    byte[] buf = new byte[1];

    if (this.value) {
      // True is written with every bit set (0xFF) and false as 0x00.
      buf[0] = (byte) ( -1);
    }
    else {
      buf[0] = (byte)0;
    }
    return buf;
  }

  @Override
  public String toString() {
    return new String(super.toString() + const_.S1(412) + this.value);
  }

  public static void demo(String args[]) {
    Boolean b = Boolean.valueOf(const_.S1(410));
    BooleanNode node = new BooleanNode(const_.S1(411), b);

    System.out.println(node.toString());
    byte[] buf = node.encode();

    for (int i = 0; i < buf.length; i++) {
      // Masking with 0xff prints the byte 0xFF as "ff" rather than as the negative -1.
      System.out.println(Integer.toString(buf[i] & 0xff, 16));
    }
    return;
  }
}
