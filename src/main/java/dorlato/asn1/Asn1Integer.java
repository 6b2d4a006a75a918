package dorlato.asn1;

import com.stealien.const_;

import java.lang.reflect.Method;
import java.math.BigInteger;

public class Asn1Integer extends Asn1Value {

  private BigInteger value;
  private BigInteger decodedValue;
  private Object customValue;
  
  public Asn1Integer() {
    super("");
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_INTEGER);
    setLength(TAG_INTEGER);
  }
  
  public Asn1Integer(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_INTEGER);
    setLength(TAG_INTEGER);
  }  

  public Asn1Integer(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_INTEGER);
    setLength(TAG_INTEGER);
    setValue(value);
  }  

  public static void demo(String[] args) {
    
    byte b[] = new byte[3];
    b[0] = 2;
    b[1] = 1;
    byte[] encoded128 = {2, 2, 0, (byte)0x80};
    byte[] empty = {};
      
    Asn1Integer i = new Asn1Integer(const_.S1(277));
    i.decode(b);
    System.out.println(i.toString());
    
    i.decode(empty);
    System.out.println(i.toString());
    
    i.decode(empty);
    System.out.println(i.toString());

    i.decode(encoded128);
    System.out.println(i.toString());
    
    i.decode(empty);
    System.out.println(i.toString());
    
    byte[] encoded = i.encode();
    for (int j=0; j<encoded.length; j++)
      System.out.println(Integer.toString(encoded[j]&0xff, 16));
    
    i.decode(empty);
    System.out.println(i.toString());

    encoded = i.encode();
    for (int j=0; j<encoded.length; j++)
      System.out.println(Integer.toString(encoded[j]&0xff, 16));
    
    
    if (args.length > 0) {
      BigInteger big = new BigInteger(args[0]);
      byte[] bb = big.toByteArray();
      System.out.println(Integer.toString(bb.length));
      for (int j=0; j<bb.length; j++)
        System.out.println(Integer.toString(bb[j]));
    }
  }
  
  @Override
  public void setValue(Object value) {
    if (value instanceof BigInteger)
      this.value = (BigInteger)value;

    else if (value instanceof String)
      this.value = new BigInteger((String)value);
    
    else if (value.getClass().getName().equals(const_.S1(278)))
      this.customValue = value;
    
    else
      throw new IllegalArgumentException(const_.S1(279) + value);
  }
  
  @Override
  public void decode(byte[] bytes) {
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    
    if (h.length < 0 || h.contentOffset < 0 
        || h.length > bytes.length - h.contentOffset)
      throw new ArrayIndexOutOfBoundsException(h.length);
    
    byte[] valueBytes = new byte[h.length];
    System.arraycopy(bytes, h.contentOffset, valueBytes, 0, h.length);
    this.value = new BigInteger(valueBytes);
    
  }
  
  // When we need to encode an Integer, we do not really know if we have the
  // right value or not, just that we have one. It is only when another
  // structure needs this value that it can be compared to see if it is the same
  @Override
  public boolean hasDefaultValue() {
    // We do not know if this Integer is tied to an OPTIONAL field
    // The caller of this method does
    // The only point of this method is to distinguish between decoded and set
    // values since even an unitialized Integer value has "tag", "length" etc.
    
    if (decodedValue == null)
      return false;
    
    // 'decodedValue' is not empty at this point

    if (value == null && decodedValue != null)
      return true;
    
    if (value != null && decodedValue != null && value.equals(decodedValue))
      return true;
    
    return false;
  }
  
  public boolean sameValueAs(Asn1Integer i) {
    return this.value.compareTo((BigInteger)i.getValue()) == 0;
  }
  
  @Override
  public Object getValue() {
    if (customValue != null)
      return customValue;
    else if (value != null)
      return value;
    else if (decodedValue != null)
      return decodedValue;
    else
      return null;
  }

  @Override
  public void setDecodedValue(Object value) {
    if (value instanceof BigInteger)
      this.decodedValue = (BigInteger)value;

    if (value instanceof String)
      this.decodedValue = new BigInteger((String)value);
  }
  
  @Override
  public Object getDecodedValue() {
    return this.decodedValue;
  }
  
  @Override
  protected byte[] encodeContent() {
    
    byte[] bytes;
    
    if (customValue != null) {
      // a custom number type is encoded through its own toByteArray()
      Class clazz = customValue.getClass();
      
      try { 
        Method m = clazz.getMethod("toByteArray", null);
        bytes = (byte[])m.invoke(customValue, null);
        return bytes;
      }
      catch (Exception e) {
        throw new IllegalStateException(const_.S1(280) + e);
      }  
    }
    
    if (this.value == null)
      return null;
    return this.value.toByteArray();
  }

  @Override
  public String toString() {
    if (value != null)
      return new String(super.toString() + const_.S1(281) 
                        + value.toString());
    else
      return new String(super.toString());
  }
}
