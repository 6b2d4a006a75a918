/*
 * Node with two UtcTime children, start then end, added once in the constructor; with no setters
 * and no encode override, they stay fixed for the life of the instance.
 */
package dorlato.codec;

import dorlato.asn1.SequenceNode;
import dorlato.asn1.UtcTime;
import com.stealien.const_;

public class StatePacket extends SequenceNode {
    private UtcTime start;
    private UtcTime end;

    public StatePacket(String name) {
        super(name);
        start = new UtcTime(const_.S1(1053));
        end = new UtcTime(const_.S1(1054));
        initDefaults();
    }

    protected void initDefaults() {
        super.addChild(start);
        super.addChild(end);
    }
}
