/*
 * Declares the operations every ASN.1 value type offers and the constants used to build and read
 * tag bytes. CLASS_MASK_B selects the class in the top two bits, FORM_CONSTRUCTED_B marks the
 * constructed bit, and TAG_MASK_B keeps the low five bits holding the tag number. The TAG_
 * constants are universal tag numbers. Implementations are filled through setValue or decode and
 * produce their bytes through encode.
 */
package dorlato.asn1;

public interface Asn1Type {

  /**
   * As a byte the mask is negative, so masked results match the byte-typed CLASS_ constants but
   * not int literals: (byte)0xA1 & CLASS_MASK_B is -128, equal to CLASS_CONTEXT_B but not to 0x80.
   */
  public static final byte CLASS_MASK_B = (byte)(0xff & 0xc0); // bits 8 & 7 -
      // 1100 0000 - signed byte
  public static final byte CLASS_UNIVERSAL_B = 0x00 & 0xc0;   // 0000 0000
  public static final byte CLASS_APPLICATION_B = (byte)(0x40 & 0xc0); // 0100 0000
  public static final byte CLASS_CONTEXT_B = (byte)(0x80 & 0xc0);     // 1000 0000
  public static final byte CLASS_PRIVATE_B = (byte)(0xc0 & 0xc0);     // 1100 0000

  public static final byte FORM_PRIMITIVE_B = 0x00 & 0x20;    // 0000 0000
  public static final byte FORM_CONSTRUCTED_B = (byte)(0x20 & 0x20);  // 0010 0000

  public static final byte TAG_MASK_B = 0xff & 0x1f;        // 0001 1111; bits 5 to 1

  public static final int TAG_RESERVED = 0x00;
  public static final int TAG_BOOLEAN = 0x01;
  public static final int TAG_INTEGER = 0x02;
  /**
   * Same number as TAG_INTEGER, so the two cannot be told apart by value.
   */
  public static final int TAG_INTEGER_SHORT = 0x02;
  public static final int TAG_BIT_STRING = 0x03;
  public static final int TAG_OCTET_STRING = 0x04;
  public static final int TAG_NULL = 0x05;
  public static final int TAG_OBJECT_IDENTIFIER = 0x06;
  public static final int TAG_UTF8_STRING = 0x0C;
  public static final int TAG_SEQUENCE = 0x10;
  public static final int TAG_SET = 0x11;
  public static final int TAG_PRINTABLE_STRING = 0x13;
  public static final int TAG_T61_STRING = 0x14;
  public static final int TAG_VISIBLE_STRING = 0x1A;
  public static final int TAG_GENERALIZED_TIME = 0x18;
  public static final int TAG_UTC_TIME = 0x17;

  public static final int TAG_BMP_STRING = 0x1E;
  
  public static final int TAG_END_OF_CONTENTS = 0x00;
  
  public static final int TAG_IA5_STRING = 0x16;
  
  public static final int TAG_ENUMERATED = 0x0A;

  public static final int FLAG_PRESENT = 0x01;
  
  public void setValue(Object value);
  public void setStringValue(String name);  
  public void setTag(byte tag);
  public void setLength(int length);
  public void setDecodedValue(Object o);
  public void setOptional(boolean b);
  public String getName2();
  public byte getTag();
  public int getTagNumber();
  public Object getDecodedValue();
  public Object getValue();
  public boolean isOptional();
  public boolean isConstructed();
  public boolean isExplicit();
  public boolean isTagged();
  public boolean hasDefaultValue();

  public void setConstructed(boolean b);  
  public void setUniversalTag(int universalTag);
  public void setHeaderOffset(int valueOffset);
  
  public int getTagClass();
  public int getUniversalTag();
  public int getLength();

  public byte[] encode();
  public void decode(byte[] bytes);
  
}
