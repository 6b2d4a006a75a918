package dorlato.cert.names;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn1.RawNode;

import com.stealien.const_;

/**
 * Encodes algorithm then parameters, and caches the result.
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
  }

  public void setAlgorithm(RawNode algorithm) {
    this.algorithm = algorithm;
  }

  @Override
  public byte[] encode() {
    if (encodedCache != null) {
      return encodedCache;
    }
    super.clearComponents();
    refreshChildren();
    encodedCache = super.encode();
    return encodedCache;
  }

  /**
   * Injected bytes are returned by encode as they are, until refreshChildren clears them.
   */
  public void setEncodedCache(byte[] encoded) {
    this.encodedCache = encoded;
  }

  public BitString2 getParameters() {
    return parameters;
  }

  /**
   * Clearing the cache here means encode always rebuilds once it is past its cache check; the
   * constructor's call also starts with no cache.
   */
  protected void refreshChildren() {
    super.addComponent(algorithm);
    super.addComponent(parameters);
    this.encodedCache = null;
  }

  public RawNode getAlgorithm() {
    return algorithm;
  }
}
