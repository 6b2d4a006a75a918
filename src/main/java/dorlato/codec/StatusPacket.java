/*
 * Sequence of a Signature2 label and an OctetString2 counter, rebuilt from the current fields on
 * every encode.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;
import com.stealien.const_;

public class StatusPacket extends Asn1Sequence {
    private Signature2 label;
    private OctetString2 counter;

    public StatusPacket(String name) {
        super(name);
        label = new Signature2(const_.S1(1016));
        counter = new OctetString2(const_.S1(1017));
        initDefaults();;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setCounter(OctetString2 counter) {
        this.counter = counter;
    }

    public void setLabel(Signature2 label) {
        this.label = label;
    }

    public Signature2 getLabel() {
        return label;
    }

    public OctetString2 getCounter() {
        return counter;
    }

    protected void initDefaults() {
        super.addComponent(label);
        super.addComponent(counter);
        // The counter is tagged during each rebuild, so an OctetString2 passed to setCounter also
        // gets header offset 2, CLASS_CONTEXT_B and length 0 before encoding. The label is left
        // untagged.
        counter.setHeaderOffset(2);
        counter.setTag(CLASS_CONTEXT_B);
        counter.setLength(0);
    }
}
