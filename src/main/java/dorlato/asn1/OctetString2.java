/*
 * Holds a raw byte array tagged with TAG_OCTET_STRING. decode copies the content octets out of a
 * full encoding into a new array, setValue stores the caller's array reference, and encodeContent
 * returns the stored array as the content.
 */
package dorlato.asn1;

import com.stealien.const_;

public class OctetString2 extends Asn1Value {
  private byte bytes[];

  public OctetString2() {
    super("");
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_OCTET_STRING);
    setLength(TAG_OCTET_STRING);
  }

  public OctetString2(String name) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_OCTET_STRING);
    setLength(TAG_OCTET_STRING);
  }

  public OctetString2(String name, Object defaultValue) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag(TAG_OCTET_STRING);
    setLength(TAG_OCTET_STRING);
    // A default of any type other than byte[] is ignored, and the value stays null.
    if (defaultValue instanceof byte[])
       setValue( defaultValue );
  }

  public static void main(String args[]) {
    byte bytes[] = {4,6,'d','a','t','i','d',0};
    OctetString2 val = new OctetString2( const_.S1(268));
    val.decode(bytes);
    System.out.println(val.toString());
    bytes = val.encode();
    for (int i =0; i < bytes.length; i++)
      System.out.println(Integer.toString(bytes[i] & 255, 16) );
  }

  @Override
  public void setValue( Object val){
    log( const_.S1(269) +val);
    // The array is kept by reference, so later changes by the caller show up in the next encode; a
    // value that is not a byte array throws ClassCastException.
    this.bytes = (byte[]) val;
  }

  @Override
  public void decode(byte bytes[]){
    Asn1Header header = decodeHeader( bytes, 0);
    setTag(header.tag);
    setHeaderOffset( header.tagClass);
    setLength( header.tagNumber);
    setUniversalTag(TAG_OCTET_STRING);

    // A fresh array keeps the stored value separate from the input buffer.
    this.bytes = new byte[header.length];
    System.arraycopy( bytes, header.contentOffset, this.bytes, 0, header.length);
  }

  @Override
  public Object getValue() {
    // Returns the internal array itself, so changes to it alter what is encoded.
    return bytes;
  }

  @Override
  protected byte[] encodeContent() {
    if (bytes == null)
      log( const_.S1(270));
    return bytes;
  }

  @Override
  public String toString() {
    if (bytes != null)
      return new String(super.toString() + const_.S1(271) + bytes.length);
    else
      return new String( super.toString());
  }
}
