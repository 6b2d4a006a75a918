/*
 * Models a SET whose children are matched to elements by tag rather than by position. decode walks
 * each element inside the outer content and gives it to the first child that has not been filled
 * yet and accepts it, marking that child as filled. encodeContent encodes each child and leaves
 * out optional ones that hold their default or encode to null. It then sorts the encodings by
 * their first byte, using this node's own compare, and joins them. findChild looks a child up by
 * name, ignoring case.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class SetNode extends Asn1Value implements Comparator
{
  /**
   * The list starts empty so addChild works without a prior setValue; setValue replaces it with
   * the caller's vector, which is then shared rather than copied.
   */
  private Vector children = new Vector();

  public SetNode() {
    super();
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SET);
    this.setLength(TAG_SET);
    this.setConstructed(true);
  }

  public SetNode(String name) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SET);
    this.setLength(TAG_SET);
    this.setConstructed(true);
  }

  public SetNode(String name, Object value) {
    super(name);
    this.setTag(CLASS_UNIVERSAL_B);
    this.setHeaderOffset(0);
    this.setUniversalTag(TAG_SET);
    this.setLength(TAG_SET);
    this.setConstructed(true);
    this.setValue(value);
  }

  @Override
  public void setValue(Object v) {
    if (v instanceof Vector) {
      // Input that is not a Vector, null included, leaves the children unchanged.
      this.children = (Vector) v;
    }
  }

  public static void demo(String args[]) {
    SetNode s = new SetNode(const_.S1(384));
    Asn1Integer firstInteger = new Asn1Integer(const_.S1(385));
    Asn1Integer secondInteger = new Asn1Integer(const_.S1(386));
    s.addChild(firstInteger);
    s.addChild(secondInteger);
    byte[] sample =
      {
        0x30,
        0x8,
        0x2, 0x1, 0x10,
        0x2, 0x3, 0x1, 0x0, 0x1
      };

    s.decode(sample);

    Asn1Type found = s.findChild(const_.S1(385));
    System.out.println(const_.S1(387) + found.getValue().toString());

    found = s.findChild(const_.S1(388));
    System.out.println(const_.S1(389) + found.getValue().toString());
    byte[] e = s.encode();
    String str = "";

    for (int i = 0; i < e.length; i++) {
      // Each byte is printed in hex without zero padding, so 0x08 appears as "8".
      str += (Integer.toString(e[i] & 0xff, 16) + const_.S1(390));
    }
    System.out.println(str);
  }

  @Override
  public void decode(byte[] buf) {
    Asn1Header h = decodeHeader(buf, 0);

    this.setTag(h.tag);
    this.setHeaderOffset(h.tagClass);
    this.setLength(h.tagNumber);
    log(const_.S1(391) + this.toString());
    log(const_.S1(392) + h.toString() + const_.S1(393));

    // One flag per child means each child takes at most one element, so when two elements share a
    // tag the second goes to the next child that matches.
    boolean[] done = new boolean[this.children.size()];
    for (int j = h.contentOffset; j < (h.contentOffset + h.length); ) {
      Asn1Header h2 = decodeHeader(buf, j);

      log(const_.S1(394) + h2.toString());

      // If no child accepts the element, it is skipped without an error.
      for (int i = 0; i < this.children.size(); i++) {
        Asn1Type child = (Asn1Type)this.children.elementAt(i);
        log(const_.S1(395) + child.toString());

        // an untagged child accepts any element
        if (!done[i] && (child.getTagNumber() == 0 ||
            child.getTag() == h2.tag &&
            child.getTagNumber() == h2.tagNumber)) {
          log(const_.S1(396) + child.getName2() + const_.S1(393));
          // The copy holds the element's header and content, starting at h2.start.
          byte[] buf2 = new byte[h2.length + (h2.contentOffset - h2.start)];
          System.arraycopy(buf, h2.start, buf2, 0, buf2.length);
          child.decode(buf2);
          done[i] = true;
          break;
        }
      }
      // move on to the element after this one
      j = h2.length + h2.contentOffset;
    }
  }

  @Override
  public Object getValue() {
    return this.children;
  }

  public void addChild(Asn1Type a) {
    this.children.addElement(a);
  }

  public Asn1Type findChild(String name) {
    for (int i = 0; i < this.children.size(); i++) {
      Asn1Type a = (Asn1Type)this.children.elementAt(i);
      String s = a.getName2();

      if (s != null && s.equalsIgnoreCase(name)) {
        return a;
      }
    }
    return null;
  }

  @Override
  protected byte[] encodeContent() {
    Vector setOf = new Vector(this.children.size());
    int totalLen = 0;

    for (int i = 0; i < this.children.size(); i++) {
      Asn1Type child = (Asn1Type)this.children.elementAt(i);

      byte[] a = null;

      // An optional child whose value equals its default is not encoded at all.
      if (child.isOptional() && child.hasDefaultValue()) {
        log(const_.S1(397) + child.getName2() + const_.S1(398));
      }
      else if ((a = child.encode()) == null && child.isOptional()) {
        log(const_.S1(399) + this.getName2() + const_.S1(400) +
            child.getName2() + const_.S1(401));
      }
      else {
        setOf.addElement(a);
        totalLen += a.length;
      }
    }
    // totalLen is the sum of the kept encodings, so the array fits them exactly.
    byte[] s = new byte[totalLen];
    // Collections.sort is stable, so children that share a first byte keep their order from the
    // list.
    Collections.sort(setOf, this);
    int offset = 0;

    for (int i = 0; i < setOf.size(); i++) {
      byte[] c = (byte[])setOf.elementAt(i);
      System.arraycopy(c, 0, s, offset, c.length);
      offset += c.length;
    }
    return s;
  }

  // orders encoded children by their first (tag) byte
  @Override
  public int compare(Object o1, Object o2) {
    byte[] buf1 = (byte[])o1;
    byte[] buf2 = (byte[])o2;

    // The comparison is done on unsigned values, so 0xA0 (160) sorts after 0x30 (48); a signed
    // comparison would put 0xA0 (-96) first.
    if ((buf1[0] & 0xff) < (buf2[0] & 0xff)) {
      return -1;
    }
    if (buf1[0] == buf2[0]) {
      return 0;
    }
    return 1;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof SetNode) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return new String(super.toString());
  }
}
