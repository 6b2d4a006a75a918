/*
 * Models a two-member ASN.1 sequence of an algorithm node and a bit-string parameters node, with a
 * byte cache that bypasses normal encoding. The cache starts empty and is emptied by either setter
 * and by refreshChildren, so an ordinary encode never fills it. Only setEncodedCache puts bytes
 * there.
 */
package dorlato.cert.names;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn1.RawNode;

import com.stealien.const_;

/**
 * Encodes algorithm then parameters; bytes injected through setEncodedCache are returned instead.
 */
public class EncodedBlock extends Asn1Sequence {
  private RawNode algorithm = new RawNode(const_.S1(210));
  private BitString2 parameters = new BitString2(const_.S1(211));
  private byte[] encodedCache;

  public EncodedBlock(String sName) {
    super(sName);
    refreshChildren();
  }

  public void setParameters(BitString2 bitString) {
    this.parameters = bitString;
    this.encodedCache = null;
  }

  public void setAlgorithm(RawNode algorithm) {
    this.algorithm = algorithm;
    this.encodedCache = null;
  }

  @Override
  public byte[] encode() {
    // The returned array is the same one passed to setEncodedCache, not a copy, so later changes
    // to it by either side show up in every later encode.
    if (encodedCache != null) {
      return encodedCache;
    }
    super.clearComponents();
    refreshChildren();
    return super.encode();
  }

  /**
   * Injected bytes are returned by encode as they are, until a setter clears them.
   */
  public void setEncodedCache(byte[] encoded) {
    this.encodedCache = encoded;
  }

  public BitString2 getParameters() {
    return parameters;
  }

  protected void refreshChildren() {
    super.addComponent(algorithm);
    super.addComponent(parameters);
    // Clearing here leaves a newly constructed instance with no cache, so its first encode builds
    // from the two child nodes.
    this.encodedCache = null;
  }

  public RawNode getAlgorithm() {
    return algorithm;
  }
}
