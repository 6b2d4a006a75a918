/*
 * Node holding a ThresholdRecord and a dorlato.ui.Sidebar, added once in the constructor; with no
 * setters and no encode override, these children never change.
 */
package dorlato.codec;

import dorlato.asn1.SequenceNode;
import com.stealien.const_;

public class ConfigPacket extends SequenceNode {
    private ThresholdRecord threshold;
    private dorlato.ui.Sidebar limit;

    public ConfigPacket(String name) {
        super(name);
        threshold = new ThresholdRecord(const_.S1(1010));
        limit = new dorlato.ui.Sidebar(const_.S1(1011));
        initDefaults();
    }

    protected void initDefaults() {
        super.addChild(threshold);
        super.addChild(limit);
        limit.setHeaderOffset(1);
        limit.setTag(CLASS_CONTEXT_B);
        limit.setLength(0);
    }
}
