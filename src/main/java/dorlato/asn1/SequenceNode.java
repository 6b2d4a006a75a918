/*
 * Acts as a container that holds a single selected child. decode reads the element header and
 * gives the element to the first child whose tag matches, remembering that child as current.
 * Children come from a Vector passed to the constructor or from addChild, and decode needs that
 * list to be present. encodeContent delegates to current, so a child must first be chosen through
 * decode, setValue or setCurrent. setValue encodes another node and decodes the resulting bytes.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.Vector;

public class SequenceNode extends Asn1Value
{
  private Asn1Type current;
  /**
   * Neither decoding nor encoding reads this field; only setIndex and getIndex touch it.
   */
  int index;
  private Vector children;

  public SequenceNode() {
    super();
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SEQUENCE);
    this.setLength(TAG_SEQUENCE);
    this.setConstructed(true);
  }

  public SequenceNode(String name) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SEQUENCE);
    this.setLength(TAG_SEQUENCE);
    this.setConstructed(true);
  }

  public SequenceNode(String name, Object value) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SEQUENCE);
    this.setLength(TAG_SEQUENCE);
    this.setConstructed(true);
    if (value instanceof Vector) {
      // The vector is kept as given, and any other value leaves children null until addChild
      // creates a list.
      this.children = (Vector)value;
    }
  }

  @Override
  public void setValue(Object v) {
    if (v instanceof Asn1Value) {
      this.decode(((Asn1Value)v).encode());
    }
  }

  public static void demo(String args[]) {
    Asn1Integer integer = new Asn1Integer(const_.S1(413));
    OctetString2 octets = new OctetString2(const_.S1(414));
    octets.setHeaderOffset(1);
    octets.setLength(0);
    SequenceNode node = new SequenceNode(const_.S1(415));
    node.addChild(integer);
    node.addChild(octets);
    byte[] octetValue =
      {
        0x55, 0x42, 0x3, 0x4
      };

    octets.setValue(octetValue);
    // This routes the encoded octets through decode, which picks the first child whose tag matches
    // as current.
    node.setValue(octets);
  }

  // picks the first child whose tag matches the element and decodes it
  @Override
  public void decode(byte[] buf) {
    Asn1Header h = decodeHeader(buf, 0);
    log(const_.S1(416) + this.getName2() + const_.S1(417) + h.toString() +
        const_.S1(418));

    for (int i = 0; i < this.children.size(); i++) {
      Asn1Type child = (Asn1Type)this.children.elementAt(i);
      log(const_.S1(416) + this.getName2() + const_.S1(419) + child.toString());

      // A child whose getTagClass is 0 skips both tag checks and is chosen as soon as it is
      // reached, so it accepts any element and its place in the list matters.
      if (child.getTagClass() != 0) {
        byte childTag = child.getTag();
        log(const_.S1(416) + this.getName2() + const_.S1(420) + childTag +
            const_.S1(421) + h.tag + const_.S1(422));

        if (childTag != h.tag) {
          log(const_.S1(423));
          continue;
        }
        int tn = child.getTagNumber();
        log(const_.S1(416) + this.getName2() + const_.S1(424) + tn +
            const_.S1(421) + h.tagNumber + const_.S1(422));

        if (tn != h.tagNumber) {
          log(const_.S1(425));
          continue;
        }
      }
      log(const_.S1(416) + this.getName2() + const_.S1(426) +
          child.getName2() + const_.S1(418));
      this.current = child;
      // The copy covers the header and the content; for example, a header starting at 0 with
      // content at 2 and length 4 copies 6 bytes.
      byte[] buf2 = new byte[h.length + (h.contentOffset - h.start)];
      System.arraycopy(buf, h.start, buf2, 0, buf2.length);
      child.decode(buf2);
      // Only the first matching child is decoded; if no child matches, current keeps whatever it
      // held before.
      break;
    }
  }

  @Override
  public Object getValue() {
    return this.current;
  }

  public void setIndex(int i) {
    this.index = i;
  }

  public Asn1Type getChild(int i) {
    return (Asn1Type) (this.children.elementAt(i));
  }

  public void setCurrent(Asn1Type current) {
    this.current = current;
  }

  public void addChild(Asn1Type a) {
    if (this.children == null) {
      this.children = new Vector();
    }
    this.children.addElement(a);
  }

  @Override
  protected byte[] encodeContent() {
    // tag number 5 is NULL
    if (current.getTagNumber() == TAG_NULL) {
      // For the NULL case the child's whole encode output is returned, while any other current
      // child is cast to Asn1Value so that only its content is used.
      return ( (Asn1Null)current).encode();
    }
    return ( (Asn1Value)current).encodeContent();
  }

  public int getIndex() {
    return this.index;
  }

  @Override
  public String toString() {
    return new String(super.toString());
  }
}
