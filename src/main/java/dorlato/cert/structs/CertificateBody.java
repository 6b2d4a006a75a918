/*
 * Models a three-member ASN.1 sequence of a CertificateInfo header, a Signature2 node and a
 * bit-string footer. encode rebuilds the children from the fields, but the header keeps its own
 * byte cache. A header that was already decoded or encoded therefore contributes its stored bytes
 * unchanged, even if its members were replaced afterwards.
 */
package dorlato.cert.structs;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class CertificateBody extends Asn1Sequence {
  private CertificateInfo header = new CertificateInfo(const_.S1(202));
  private Signature2 body = new Signature2(const_.S1(203));
  private BitString2 footer = new BitString2(const_.S1(204));

  public CertificateBody(String sName) {
    super(sName);
    refreshChildren();
  }

  public void setHeader(CertificateInfo certificateInfo) {
    this.header = certificateInfo;
  }

  @Override
  public byte[] encode() {
    super.clearComponents();
    refreshChildren();
    return super.encode();
  }

  public void setFooter(BitString2 containerSequence) {
    this.footer = containerSequence;
  }

  public void setBody(Signature2 signature) {
    this.body = signature;
  }

  public Signature2 getBody() {
    return body;
  }

  public BitString2 getFooter() {
    return footer;
  }

  public CertificateInfo getHeader() {
    return header;
  }

  /**
   * The order of addition is the encoded order: header, then body, then footer.
   */
  protected void refreshChildren() {
    super.addComponent(header);
    super.addComponent(body);
    super.addComponent(footer);
  }
}
