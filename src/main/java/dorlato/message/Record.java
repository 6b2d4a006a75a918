/*
 * Wraps a Container item together with a Signature2 and a BitString2 in one sequence, all required
 * and all with default header settings.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class Record extends Asn1Sequence {
    private Container item = new Container(const_.S1(1077));
    private Signature2 tags = new Signature2(const_.S1(1078));
    private BitString2 block = new BitString2(const_.S1(1079));
    
    public Record(String tag) {
        super(tag);
        initFields();
    }

    public void setItem(Container item) {
        this.item = item;
    }

    @Override
    public byte[] encode() {
        // Rebuilding from the current fields lets setItem, setTags and setBlock replace what the
        // constructor registered. A Container changed through getItem is the same object and needs
        // no setter.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setBlock(BitString2 block) {
        this.block = block;
    }

    public void setTags(Signature2 tags) {
        this.tags = tags;
    }
    
    public Container getItem() {
        return item;
    }
    
    public Signature2 getTags() {
        return tags;
    }
    
    public BitString2 getBlock() {
        return block;
    }
    
    protected void initFields() {
        super.addComponent(item);
        super.addComponent(tags);
        super.addComponent(block);
    }
}
