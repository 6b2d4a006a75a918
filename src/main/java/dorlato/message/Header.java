/*
 * Sequence of an object identifier, a Marker and a SetOf2 date. All three get header offset 1 and
 * tag class CLASS_CONTEXT_B, with setLength values 0, 1 and 2 in order. Only date is marked
 * optional.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.SetOf2;

import com.stealien.const_;

public class Header extends Asn1Sequence {
    private ObjectIdentifier pointer = new ObjectIdentifier(const_.S1(1114));
    private Marker block = new Marker(const_.S1(1115));
    private SetOf2 date = new SetOf2(const_.S1(1116));
    
    public Header(String tag) {
        super(tag);
        initFields();
    }

    public void setBlock(Marker block) {
        this.block = block;
    }

    @Override
    public byte[] encode() {
        // Clearing first and then rerunning initFields means that a replacement passed to
        // setPointer, setBlock or setDate is encoded with the same offset, tag and optional
        // settings as the default it replaced.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setPointer(ObjectIdentifier pointer) {
        this.pointer = pointer;
    }

    public void setDate(SetOf2 date) {
        this.date = date;
    }

    public SetOf2 getDate() {
        return date;
    }

    public ObjectIdentifier getPointer() {
        return pointer;
    }
    
    public Marker getBlock() {
        return block;
    }

    protected void initFields() {
        super.addComponent(pointer);
        pointer.setHeaderOffset(1);
        pointer.setTag(CLASS_CONTEXT_B);
        pointer.setLength(0);
        super.addComponent(block);
        block.setHeaderOffset(1);
        block.setTag(CLASS_CONTEXT_B);
        block.setLength(1);
        super.addComponent(date);
        date.setOptional(true);
        date.setHeaderOffset(1);
        date.setTag(CLASS_CONTEXT_B);
        date.setLength(2);
    }
}
