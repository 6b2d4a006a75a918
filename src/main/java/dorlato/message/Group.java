/*
 * Sequence of three optional parts, a Tagged, an AttributeList and a Block, and is itself the
 * group component of Container. Each part gets header offset 1, tag class CLASS_CONTEXT_B and a
 * setLength value that counts up 0, 1, 2 in the order the parts are added.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.AttributeList;

import com.stealien.const_;

public class Group extends Asn1Sequence {
    private Tagged first = new Tagged(const_.S1(1100));
    private AttributeList second = new AttributeList(const_.S1(1101));
    private Block third = new Block(const_.S1(1102));
    
    public Group(String tag) {
        super(tag);
        initFields();
    }

    public void setFirst(Tagged first) {
        this.first = first;
    }

    public void setThird(Block third) {
        this.third = third;
    }

    @Override
    public byte[] encode() {
        // The configuration calls live in initFields rather than the constructor, so rerunning it
        // here applies them to objects passed to setFirst, setSecond or setThird.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setSecond(AttributeList second) {
        this.second = second;
    }
    
    public Tagged getFirst() {
        return first;
    }
    
    public AttributeList getSecond() {
        return second;
    }
    
    protected void initFields() {
        super.addComponent(first);
        first.setOptional(true);
        first.setHeaderOffset(1);
        first.setTag(CLASS_CONTEXT_B);
        first.setLength(0);
        super.addComponent(second);
        second.setOptional(true);
        second.setHeaderOffset(1);
        second.setTag(CLASS_CONTEXT_B);
        second.setLength(1);
        super.addComponent(third);
        third.setOptional(true);
        third.setHeaderOffset(1);
        third.setTag(CLASS_CONTEXT_B);
        third.setLength(2);
    }
    
    public Block getThird() {
        return third;
    }
}
