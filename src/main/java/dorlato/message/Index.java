/*
 * Sequence node built on SequenceNode with an AttributeList child and a Sequence2 child, both
 * added once in the constructor. The class has no setters or encode override, so the children are
 * fixed at construction. Only index4 gets an offset, a tag and setLength(0).
 */
package dorlato.message;

import dorlato.asn1.SequenceNode;
import dorlato.asn12.AttributeList;

import com.stealien.const_;

public class Index extends SequenceNode {
    private AttributeList flag = new AttributeList(const_.S1(1108));
    private Sequence2 index4 = new Sequence2(const_.S1(1109));
    
    public Index(String tag) {
        super(tag);
        initFields();
    }

    protected void initFields() {
        super.addChild(flag);
        super.addChild(index4);
        index4.setHeaderOffset(1);
        index4.setTag(CLASS_CONTEXT_B);
        index4.setLength(0);
    }
}
