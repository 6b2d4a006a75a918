/*
 * Models a three-member ASN.1 sequence of country, organization and common name, each an
 * Asn1Integer node. Setters only replace a field. The component list is rebuilt from the fields at
 * every encode, so replacements reach the encoded bytes only through encode. The type also serves
 * as the element template of Extension2.
 */
package dorlato.cert.names;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

public class DistinguishedName extends Asn1Sequence {
  private Asn1Integer country;
  private Asn1Integer organization;
  private Asn1Integer commonNameValue;

  /**
   * Both constructors create all three nodes before calling refreshChildren and differ only in the
   * names they give the sequence and its children. The no-argument form uses fixed names.
   */
  public DistinguishedName() {
    super(const_.S1(212));
    this.country = new Asn1Integer(const_.S1(213));
    this.organization = new Asn1Integer(const_.S1(214));
    this.commonNameValue = new Asn1Integer(const_.S1(215));
    refreshChildren();
  }

  public DistinguishedName(String sName) {
    super(sName);
    this.country = new Asn1Integer(const_.S1(216));
    this.organization = new Asn1Integer(const_.S1(217));
    this.commonNameValue = new Asn1Integer(const_.S1(218));
    refreshChildren();
  }

  public void setCommonName(Asn1Integer commonNameValue) {
    this.commonNameValue = commonNameValue;
  }

  public void setOrganization(Asn1Integer organization) {
    this.organization = organization;
  }

  public void setCountry(Asn1Integer country) {
    this.country = country;
  }

  @Override
  public byte[] encode() {
    super.clearComponents();
    refreshChildren();
    return super.encode();
  }

  public Asn1Integer getOrganization() {
    return organization;
  }

  /**
   * The order of addition is the encoded order: country, then organization, then common name.
   * Reordering these calls changes the bytes produced for every instance.
   */
  protected void refreshChildren() {
    super.addComponent(country);
    super.addComponent(organization);
    super.addComponent(commonNameValue);
  }

  public Asn1Integer getCountry() {
    return country;
  }

  public Asn1Integer getCommonName() {
    return commonNameValue;
  }
}
