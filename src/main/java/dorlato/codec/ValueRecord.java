package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;

/**
 * Sequence of a certificate or encrypted certificate (kept as its encoding), then an optional
 * encrypted private key tagged 0x80 number 0 and optional publication info tagged 0x80 number 1.
 */
public class ValueRecord extends Asn1Sequence {
    private RawNode certificate = new RawNode("certificate");
    private ThresholdRecord privateKey = new ThresholdRecord("privateKey");
    private RawNode publicationInfo = new RawNode("publicationInfo");

    public ValueRecord(String name) {
        super(name);
        initDefaults();
    }

    protected void initDefaults() {
        super.addComponent(certificate);
        super.addComponent(privateKey);
        privateKey.setOptional(true);
        privateKey.setHeaderOffset(1);
        privateKey.setTag(CLASS_CONTEXT_B);
        privateKey.setLength(0);
        super.addComponent(publicationInfo);
        publicationInfo.setOptional(true);
        publicationInfo.setHeaderOffset(1);
        publicationInfo.setTag(CLASS_CONTEXT_B);
        publicationInfo.setLength(1);
    }
}
