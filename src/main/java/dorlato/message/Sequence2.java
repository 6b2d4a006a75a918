/*
 * Sequence of three optional parts, an AttributeList flag, a Tagged group and a Block options;
 * Index uses it as its index4 child.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.AttributeList;

import com.stealien.const_;

public class Sequence2 extends Asn1Sequence {
    private AttributeList flag = new AttributeList(const_.S1(1103));
    private Tagged group = new Tagged(const_.S1(1104));
    private Block options = new Block(const_.S1(1105));
    
    public Sequence2(String tag) {
        super(tag);
        initFields();
    }

    public void setGroup(Tagged group) {
        this.group = group;
    }

    public void setOptions(Block options) {
        this.options = options;
    }

    @Override
    public byte[] encode() {
        // Clearing and rerunning initFields applies the optional flag to any object passed to a
        // setter since the last encode. For group and options, it also applies the offset and tag
        // settings.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFlag(AttributeList flag) {
        this.flag = flag;
    }
    
    public Tagged getGroup() {
        return group;
    }
    
    protected void initFields() {
        super.addComponent(flag);
        // flag is optional but keeps default header settings; only the two components after it get
        // offset 1 and CLASS_CONTEXT_B.
        flag.setOptional(true);
        super.addComponent(group);
        group.setOptional(true);
        group.setHeaderOffset(1);
        group.setTag(CLASS_CONTEXT_B);
        group.setLength(0);
        super.addComponent(options);
        options.setOptional(true);
        options.setHeaderOffset(1);
        options.setTag(CLASS_CONTEXT_B);
        options.setLength(1);
    }
    
    public AttributeList getFlag() {
        return flag;
    }
    
    public Block getOptions() {
        return options;
    }
}
