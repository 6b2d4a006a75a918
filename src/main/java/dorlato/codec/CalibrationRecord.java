package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;

/**
 * An encrypted value for the other side: two algorithm identifiers and the issuer and serial of
 * the key's certificate, each already encoded under its own context tag, then the encrypted
 * octets.
 */
public class CalibrationRecord extends Asn1Sequence {
    /**
     * These RawNode fields hold bytes already encoded under their context tags, so nothing is
     * retagged here.
     */
    private RawNode primaryAlgorithm = new RawNode("primaryAlgorithm");
    private RawNode secondaryAlgorithm = new RawNode("secondaryAlgorithm");
    private RawNode issuerSerial = new RawNode("issuerSerial");
    private OctetString2 encryptedValue = new OctetString2("encryptedValue");

    public CalibrationRecord(String name) {
        super(name);
        initFields();
    }

    public void setPrimaryAlgorithm(RawNode primaryAlgorithm) {
        this.primaryAlgorithm = primaryAlgorithm;
    }

    public void setSecondaryAlgorithm(RawNode secondaryAlgorithm) {
        this.secondaryAlgorithm = secondaryAlgorithm;
    }

    public void setIssuerSerial(RawNode issuerSerial) {
        this.issuerSerial = issuerSerial;
    }

    public void setEncryptedValue(OctetString2 encryptedValue) {
        this.encryptedValue = encryptedValue;
    }

    @Override
    public byte[] encode() {
        // Setters only swap fields; clearing and adding them again here puts the current ones in,
        // in fixed order.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    protected void initFields() {
        // This order is the wire order: the two algorithms, then issuer and serial, then the
        // octets.
        super.addComponent(primaryAlgorithm);
        super.addComponent(secondaryAlgorithm);
        super.addComponent(issuerSerial);
        super.addComponent(encryptedValue);
    }
}
