/*
 * Holds an arbitrary-precision integer tagged with TAG_ENUMERATED, in two slots. actualValue is
 * filled by setValue or decode and written out by encodeContent. expectedValue is filled by
 * setDecodedValue; getValue falls back to it and hasDefaultValue compares against it. Content
 * bytes are the big-endian two's-complement form that BigInteger reads and produces.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.math.BigInteger;

public class BigIntegerValue extends Asn1Value {
  private BigInteger expectedValue;
  private BigInteger actualValue;

  public BigIntegerValue() {
    super("");
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_ENUMERATED);
    setLength(TAG_ENUMERATED);
  }

  public BigIntegerValue(String name) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_ENUMERATED);
    setLength(TAG_ENUMERATED);
  }

  public BigIntegerValue(String name, Object val) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_ENUMERATED);
    setLength(TAG_ENUMERATED);
    setValue(val);
  }

  /**
   * In bytes2 the content bytes 0x00 0x80 read as 128; a lone 0x80 would read as -128.
   */
  public static void main(String args[]) {
    byte bytes[] = { 0x02, 0x01, 0};
    byte bytes2[] = { 0x02, 0x02, 0, -128};
    byte bytes3[] = { };
    BigIntegerValue val = new BigIntegerValue( const_.S1(266));
    val.decode(bytes);
    System.out.println(val.toString());
    val.decode(new byte[] {});
    System.out.println(val.toString());
    val.decode(new byte[] {});
    System.out.println(val.toString());
    val.decode(bytes2);
    System.out.println(val.toString());
    val.decode(new byte[] {});
    System.out.println(val.toString());
    byte b[] = val.encode();
    for (int i =0; i < b.length; i++)
      System.out.println(Integer.toString( b[i] & 255, 16) );
    val.decode(bytes3);
    System.out.println(val.toString());
    b = val.encode();
    for (int i =0; i < b.length; i++)
      System.out.println(Integer.toString( b[i] & 255, 16) );

    // For the argument 128 this prints a length of 2 and then the signed bytes 0 and -128, the
    // minimal form that encodeContent also emits.
    if (args.length > 0) {
      BigInteger bigInt = new BigInteger(args[0]);
      byte x[] = bigInt.toByteArray();
      System.out.println(Integer.toString(x.length));
      for (int i = 0; i < x.length; i++) {
        System.out.println(Integer.toString(x[i] ));
      }
    }
  }

  @Override
  public void setValue( Object val){
    // Only BigInteger values and decimal Strings are taken. A String that does not parse throws
    // NumberFormatException, and a value of any other type, or null, leaves the current value as
    // it was.
    if (val instanceof BigInteger)
      this.actualValue = (BigInteger) val;
    else if (val instanceof String)
      this.actualValue = new BigInteger( (String) val);
  }

  @Override
  public void decode(byte bytes[]){
    Asn1Header header = decodeHeader( bytes, 0);
    setTag(header.tag);
    setHeaderOffset( header.tagClass);
    setLength( header.tagNumber);

    byte valBytes[] = new byte[header.length];
    System.arraycopy( bytes, header.contentOffset, valBytes, 0, header.length);
    // A zero-length content makes the BigInteger constructor throw NumberFormatException.
    actualValue = new BigInteger(valBytes);
  }

  @Override
  public boolean hasDefaultValue() {
    if (expectedValue == null) // no expectation
      return false;
    if (actualValue == null && expectedValue != null) // no value
      return true;
    if (actualValue != null && expectedValue != null &&
        actualValue.equals(expectedValue)) // expectations met
      return true;
    return false; // expectations not met
  }

  @Override
  public Object getValue() {
    if (actualValue != null)
      return actualValue;
    else if (expectedValue != null)
      return expectedValue;
    else
      return null;
  }

  @Override
  public void setDecodedValue( Object val) {
    if (val instanceof BigInteger)
      this.expectedValue = (BigInteger) val;
    if (val instanceof String)
      this.expectedValue = new BigInteger( (String) val);
  }

  @Override
  public Object getDecodedValue() {
    return expectedValue;
  }

  @Override
  protected byte[] encodeContent() {
    // Returns null when only an expected value exists, so a value known solely through
    // setDecodedValue produces no content bytes.
    if (actualValue == null)
      return null;
    return actualValue.toByteArray();
  }

  @Override
  public String toString() {
    if (actualValue != null)
      return new String(super.toString() + const_.S1(267) +actualValue.toString());
    else
      return new String( super.toString());
  }
}
