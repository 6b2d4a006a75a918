/*
 * Models a four-member ASN.1 sequence of version, serial number, signature and issuer nodes, with
 * the issuer re-tagged as context-specific at each rebuild. The encoded bytes are cached: decode
 * stores its input array, and the first encode stores its output. After that, encode returns that
 * array without consulting the fields. Setters do not clear the cache, so replacing a member after
 * a decode or encode leaves the encoding unchanged.
 */
package dorlato.cert.structs;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;
import dorlato.asn12.BooleanValue;
import dorlato.asn12.RevokedCertificates;
import dorlato.asn12.Shade;

import com.stealien.const_;

public class CertificateInfo extends Asn1Sequence {
  private BooleanValue version = new BooleanValue(const_.S1(205));
  private Shade serialNumber = new Shade(const_.S1(206));
  private RevokedCertificates signature = new RevokedCertificates(const_.S1(207));
  private RawNode issuer = new RawNode(const_.S1(208));
  /**
   * The field is package-private, so classes in dorlato.cert.structs can read or reset it
   * directly. Null means the next encode rebuilds from the fields.
   */
  byte[] encodedCache;

  public CertificateInfo(String sName) {
    super(sName);
    refreshChildren();
    this.encodedCache = null;
  }

  public void setIssuer(RawNode issuer) {
    this.issuer = issuer;
  }

  public void setVersion(BooleanValue version) {
    this.version = version;
  }

  public void setSignature(RevokedCertificates signature) {
    this.signature = signature;
  }

  @Override
  public void decode(byte[] encoded) {
    super.decode(encoded);
    // This holds the caller's array itself, so later changes to that array alter what encode
    // returns.
    this.encodedCache = encoded;
  }

  public void setSerialNumber(Shade serialNumber) {
    this.serialNumber = serialNumber;
  }

  @Override
  public byte[] encode() {
    // reuse the original bytes once decoded or encoded
    if (this.encodedCache != null) {
      return encodedCache;
    }
    super.clearComponents();
    refreshChildren();
    this.encodedCache = super.encode();
    return this.encodedCache;
  }

  public BooleanValue getVersion() {
    return version;
  }

  public Shade getSerialNumber() {
    return serialNumber;
  }

  protected void refreshChildren() {
    super.addComponent(version);
    super.addComponent(serialNumber);
    super.addComponent(signature);
    super.addComponent(issuer);
    // context-specific tag [0]
    issuer.setHeaderOffset(1);
    issuer.setTag(CLASS_CONTEXT_B);
    issuer.setLength(0);
  }

  public RawNode getIssuer() {
    return issuer;
  }

  public RevokedCertificates getSignature() {
    return signature;
  }
}
