/*
 * Models a node with four children, an Asn1Null, an AlarmRecord and two Beacon values, all built
 * and added once in the constructor. A caller picks the alternative with setTag, and for the
 * signature record installs it with setSignature. encode then takes the base encoding and rewrites
 * its first byte from the chosen index.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Null;
import dorlato.asn1.SequenceNode;
import com.stealien.const_;

public class AckPacket extends SequenceNode {
    private Asn1Null ack;
    private AlarmRecord alarm;
    private Beacon firstBeacon;
    private Beacon secondBeacon;

    public AckPacket(String name) {
        super(name);
        ack = new Asn1Null(const_.S1(1041));
        alarm = new AlarmRecord(const_.S1(1042));
        firstBeacon = new Beacon(const_.S1(1043));
        secondBeacon = new Beacon(const_.S1(1044));
        initDefaults();
    }

    /** Sets the signature proof; setTag chooses the alternative. */
    public void setSignature(AlarmRecord signature) {
        alarm = signature;
        super.setCurrent(signature);
    }

    /** Chooses the alternative: 1 is the signature proof. */
    public void setTag(int tag) {
        super.setIndex(tag);
    }

    @Override
    public byte[] encode() {
        // With index 1 the first byte becomes 1 + 160 = 161 (0xA1). The sum is cast to a byte, so
        // an index of 96 gives 256, which wraps to 0. An empty base encoding makes the assignment
        // throw.
        byte[] body = super.encode();
        // Leading byte becomes a tag built from this node's index.
        body[0] = (byte)(super.getIndex() + 160);
        return body;
    }

    protected void initDefaults() {
        // The children get setLength values 0, 1, 2 and 3 in the order they are added, each under
        // CLASS_CONTEXT_B.
        super.addChild(ack);
        ack.setHeaderOffset(1);
        ack.setHeaderOffset(2);
        ack.setTag(CLASS_CONTEXT_B);
        ack.setLength(0);
        super.addChild(alarm);
        alarm.setHeaderOffset(1);
        alarm.setHeaderOffset(2);
        alarm.setTag(CLASS_CONTEXT_B);
        alarm.setLength(1);
        super.addChild(firstBeacon);
        firstBeacon.setHeaderOffset(1);
        firstBeacon.setTag(CLASS_CONTEXT_B);
        firstBeacon.setLength(2);
        super.addChild(secondBeacon);
        secondBeacon.setHeaderOffset(1);
        secondBeacon.setTag(CLASS_CONTEXT_B);
        secondBeacon.setLength(3);
    }
}
