/*
 * Sequence of an object identifier and a RawNode. Both get header offset 1, tag class
 * CLASS_CONTEXT_B and, through setLength, the values 0 and 1 in the order they are added.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.RawNode;

import com.stealien.const_;

public class Counter extends Asn1Sequence {
    private ObjectIdentifier value = new ObjectIdentifier(const_.S1(1080));
    private RawNode range = new RawNode(const_.S1(1081));
    
    public Counter(String tag) {
        super(tag);
        initFields();
    }

    public void setValue(ObjectIdentifier value) {
        this.value = value;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setRange(RawNode range) {
        this.range = range;
    }
    
    public RawNode getRange() {
        return range;
    }
    
    protected void initFields() {
        super.addComponent(value);
        // These settings are applied after addComponent and again on each encode, so a value or
        // range passed to a setter receives them too.
        value.setHeaderOffset(1);
        value.setTag(CLASS_CONTEXT_B);
        value.setLength(0);
        super.addComponent(range);
        range.setHeaderOffset(1);
        range.setTag(CLASS_CONTEXT_B);
        range.setLength(1);
    }

    public ObjectIdentifier getValue() {
        return value;
    }
}
