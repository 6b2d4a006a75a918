package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Value;
import dorlato.asn1.BitString2;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

/**
 * Sequence of five optional fields tagged 0x80 with numbers 0 to 4 (intended algorithm, symmetric
 * algorithm, encrypted key, key algorithm, hint), then the encrypted value.
 */
public class ThresholdRecord extends Asn1Sequence {
    private Signature2 intendedAlgorithm = new Signature2("intendedAlgorithm");
    private Signature2 symmetricAlgorithm = new Signature2("symmetricAlgorithm");
    private BitString2 encryptedKey = new BitString2("encryptedKey");
    private Signature2 keyAlgorithm = new Signature2("keyAlgorithm");
    private OctetString2 valueHint = new OctetString2("valueHint");
    private BitString2 encryptedValue = new BitString2("encryptedValue");

    public ThresholdRecord(String name) {
        super(name);
        initDefaults();
    }

    protected void initDefaults() {
        Asn1Value[] tagged = { intendedAlgorithm, symmetricAlgorithm, encryptedKey, keyAlgorithm, valueHint };
        for (int i = 0; i < tagged.length; i++) {
            super.addComponent(tagged[i]);
            tagged[i].setOptional(true);
            tagged[i].setHeaderOffset(1);
            tagged[i].setTag(CLASS_CONTEXT_B);
            tagged[i].setLength(i);
        }
        super.addComponent(encryptedValue);
    }
}
