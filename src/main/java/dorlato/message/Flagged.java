/*
 * Sequence of an optional AttributeList flag followed by an untyped Asn1SequenceOf group.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.AttributeList;

import com.stealien.const_;

public class Flagged extends Asn1Sequence {
    private AttributeList flag = new AttributeList(const_.S1(1082));
    private Asn1SequenceOf group = new Asn1SequenceOf(const_.S1(1083));
    
    public Flagged(String tag) {
        super(tag);
        initFields();
    }

    public void setFlag(AttributeList flag) {
        this.flag = flag;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setGroup(Asn1SequenceOf group) {
        this.group = group;
    }
    
    public AttributeList getFlag() {
        return flag;
    }
    
    public Asn1SequenceOf getGroup() {
        return group;
    }
    
    protected void initFields() {
        super.addComponent(flag);
        // Only flag gets header offset 1, CLASS_CONTEXT_B and setLength(0); group is registered
        // with its defaults. These calls repeat on every encode, so a flag given to setFlag is
        // configured the same way.
        flag.setOptional(true);
        flag.setHeaderOffset(1);
        flag.setTag(CLASS_CONTEXT_B);
        flag.setLength(0);
        super.addComponent(group);
    }
}
