/*
 * Models a two-member ASN.1 sequence of a type node and a value node, both Asn1Integer. Setters
 * only swap fields, and the component list is rebuilt from them at each encode.
 */
package dorlato.cert.names;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

public class AttributePair extends Asn1Sequence {
  private Asn1Integer type = new Asn1Integer(const_.S1(220));
  private Asn1Integer value = new Asn1Integer(const_.S1(221));

  public AttributePair() {
    this(const_.S1(219));
  }

  public AttributePair(String sName) {
    super(sName);
    refreshChildren();
  }

  public void setType(Asn1Integer asn1Integer) {
    this.type = asn1Integer;
  }

  @Override
  public byte[] encode() {
    // This drops the components recorded at construction, so a node installed by a setter, not the
    // original one, is what gets encoded.
    super.clearComponents();
    refreshChildren();
    return super.encode();
  }

  public void setValue(Asn1Integer ii) {
    this.value = ii;
  }

  protected void refreshChildren() {
    super.addComponent(type);
    super.addComponent(value);
  }

  public Asn1Integer getType() {
    return type;
  }

  public Asn1Integer getValue2() {
    return value;
  }
}
