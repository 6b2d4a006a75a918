/*
 * Models a ten-member ASN.1 sequence: nine Asn1Integer nodes in numeric order, followed by an
 * Extension2 list marked optional. Each setter only replaces a field. encode clears the component
 * list and rebuilds it from the fields, so replacements appear in the next encoding. Getters
 * return whatever node the field currently holds, including one replaced after the last encode.
 */
package dorlato.cert.names;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

public class ExtensionSet extends Asn1Sequence {
  /**
   * Field initializers run after the superclass constructor but before the constructor body, so
   * refreshChildren in the constructor sees non-null nodes for every member.
   */
  private Asn1Integer value1 = new Asn1Integer(const_.S1(223));
  private Asn1Integer value2 = new Asn1Integer(const_.S1(224));
  private Asn1Integer value3 = new Asn1Integer(const_.S1(225));
  private Asn1Integer value4 = new Asn1Integer(const_.S1(226));
  private Asn1Integer value5 = new Asn1Integer(const_.S1(227));
  private Asn1Integer value6 = new Asn1Integer(const_.S1(228));
  private Asn1Integer value7 = new Asn1Integer(const_.S1(229));
  private Asn1Integer value8 = new Asn1Integer(const_.S1(230));
  private Asn1Integer value9 = new Asn1Integer(const_.S1(231));
  /**
   * This is the only member that is not an integer: a SEQUENCE OF DistinguishedName, and always
   * the last child.
   */
  private Extension2 extensions = new Extension2(const_.S1(232));

  public ExtensionSet() {
    this(const_.S1(222));
  }

  public ExtensionSet(String str) {
    super(str);
    refreshChildren();
  }

  public void setExtensions(Extension2 extensions) {
    this.extensions = extensions;
  }

  @Override
  public byte[] encode() {
    super.clearComponents();
    refreshChildren();
    return super.encode();
  }

  public void setValue2(Asn1Integer value2) {
    this.value2 = value2;
  }

  public void setValue3(Asn1Integer value3) {
    this.value3 = value3;
  }

  public void setValue5(Asn1Integer value5) {
    this.value5 = value5;
  }

  public void setValue6(Asn1Integer value6) {
    this.value6 = value6;
  }

  public void setValue4(Asn1Integer value4) {
    this.value4 = value4;
  }

  public void setValue1(Asn1Integer value1) {
    this.value1 = value1;
  }

  public void setValue7(Asn1Integer value7) {
    this.value7 = value7;
  }

  public void setValue8(Asn1Integer value8) {
    this.value8 = value8;
  }

  public void setValue9(Asn1Integer value9) {
    this.value9 = value9;
  }

  public Asn1Integer getValue5() {
    return value5;
  }

  public Asn1Integer getValue2() {
    return value2;
  }

  public Asn1Integer getValue3() {
    return value3;
  }

  public Asn1Integer getValue4() {
    return value4;
  }

  public Asn1Integer getValue1() {
    return value1;
  }

  public Asn1Integer getValue6() {
    return value6;
  }

  public Asn1Integer getValue8() {
    return value8;
  }

  public Asn1Integer getValue9() {
    return value9;
  }

  public Extension2 getExtensions() {
    return extensions;
  }

  /**
   * The order of addition fixes the encoded layout: value1 first through value9, then extensions
   * last.
   */
  protected void refreshChildren() {
    super.addComponent(value1);
    super.addComponent(value2);
    super.addComponent(value3);
    super.addComponent(value4);
    super.addComponent(value5);
    super.addComponent(value6);
    super.addComponent(value7);
    super.addComponent(value8);
    super.addComponent(value9);
    super.addComponent(extensions);
    // The optional flag is reapplied at every rebuild because setExtensions can install an
    // Extension2 that was never marked optional. The flag goes on whatever node the field holds at
    // that moment.
    this.extensions.setOptional(true);
  }

  public Asn1Integer getValue7() {
    return value7;
  }
}
