package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

/**
 * Sequence of an optional algorithm, a witness and a challenge.
 */
public class TimerRecord extends Asn1Sequence {
    private Signature2 algorithm = new Signature2("algorithm");
    private OctetString2 witness = new OctetString2("witness");
    private OctetString2 challenge = new OctetString2("challenge");

    public TimerRecord(String name) {
        super(name);
        initDefaults();
    }

    /**
     * Components are added in encoding order: algorithm first, marked optional, so an encoding may
     * start directly at witness.
     */
    protected void initDefaults() {
        super.addComponent(algorithm);
        algorithm.setOptional(true);
        super.addComponent(witness);
        super.addComponent(challenge);
    }
}
