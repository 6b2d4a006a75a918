/*
 * Keeps an element as its complete undecoded bytes, header included, so it can be stored and
 * emitted unchanged by encode. setValue takes either a byte array or another Asn1Type, which it
 * encodes first, and decode simply stores the buffer it is given. parse reads the first identifier
 * byte and, for a few primitive universal tags, creates the matching typed node and decodes these
 * same bytes into it. applyTo decodes the bytes into a node supplied by the caller.
 */
package dorlato.asn1;

import com.stealien.const_;

public class RawNode extends Asn1Value
{
  private byte[] value;

  public RawNode() {
    super();
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(0);
    this.setLength(0);
  }

  public RawNode(String name) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(0);
    this.setLength(0);
  }

  public RawNode(String name, Object value) {
    super(name, value);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(0);
    this.setLength(0);
    if (value instanceof byte[]) {
      this.setValue(value);
    }
  }

  @Override
  public void setValue(Object v) {
    if (v instanceof byte[]) {
      // The array is kept by reference, so later changes to the caller's array also show up in
      // encode and getValue.
      this.value = (byte[])v;
    }
    else if (v instanceof Asn1Type) {
      this.value = ((Asn1Type)v).encode();
    }
  }

  @Override
  public void decode(byte[] buf) {
    this.setValue(buf);
  }

  @Override
  public Object getValue() {
    return this.value;
  }

  public void applyTo(Asn1Type obj) {
    obj.decode(this.value);
  }

  @Override
  public byte[] encode() {
    // The stored bytes already include the header, so they are returned as they are; the result is
    // null if nothing was set.
    return this.value;
  }

  // builds a typed node from the raw bytes; only primitive universal types are handled
  public Asn1Type parse() throws InstantiationException {
    Asn1Type a = null;

    // Bit 0x20 of the identifier byte marks a constructed encoding, and such encodings are refused
    // here.
    if ((this.value[0] & 0x20) != 0) {
      throw new InstantiationException(const_.S1(404));
    }

    // The top two bits hold the tag class, and any class other than universal is refused.
    if ((this.value[0] & 0xC0) != 0) {
      throw new InstantiationException(const_.S1(403));
    }
    // Only the low five bits are kept; for example 0x04 & 0x1f = 4, which is then matched against
    // the tag constants below.
    byte tagNumber = (byte) (this.value[0] & 0x1f);

    switch (tagNumber) {
      case TAG_INTEGER:
        a = new Asn1Integer(this.getName2());
        break;
      case TAG_OCTET_STRING:
        a = new OctetString2(this.getName2());
        break;
      case TAG_OBJECT_IDENTIFIER:
        a = new ObjectIdentifier(this.getName2());
        break;
      case TAG_PRINTABLE_STRING:
        a = new Asn1PrintableString(this.getName2());
        break;
      case TAG_IA5_STRING:
        a = new IA5String2(this.getName2());
        break;
      case TAG_UTC_TIME:
        a = new UtcTime(this.getName2());
        break;
    }

    // A tag number that no case handles leaves a null and ends in an exception.
    if (a == null) {
      throw new InstantiationException(const_.S1(402));
    }
    // The whole buffer, header included, is passed on because each typed node reads its own header
    // in decode.
    a.decode(this.value);
    return a;
  }

  @Override
  public String toString() {
    String s = new String(const_.S1(405) + this.getName2() + const_.S1(406));

    if (this.value == null) {
      return s;
    }

    // Each byte is printed as hex followed by a separator, and a byte below 16 gets a prefix
    // first, so 0x0a prints as the prefix followed by "a". An extra separator follows every eighth
    // byte, and another string follows every sixteenth.
    for (int i = 0; i < value.length; ) {
      int v = value[i] & 0xff;

      String t = v < 16 ? new String(const_.S1(408) + Integer.toString(v, 16) + const_.S1(407)) :
          new String(Integer.toString(v, 16) + const_.S1(407));

      s = s.concat(t);

      if (++i % 8 == 0) {
        s = s.concat(const_.S1(407));
      }

      if (i % 16 == 0) {
        s = s.concat(const_.S1(409));
      }
    }
    return s;
  }
}
