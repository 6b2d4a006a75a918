/*
 * Sequence of two required generalized-time values, item then alternate; Container uses it as its
 * text component.
 */
package dorlato.message;

import dorlato.asn1.Asn1GeneralizedTime;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

public class Slot extends Asn1Sequence {
    private Asn1GeneralizedTime item = new Asn1GeneralizedTime(const_.S1(1127));
    private Asn1GeneralizedTime alternate = new Asn1GeneralizedTime(const_.S1(1128));
    
    public Slot(String tag) {
        super(tag);
        initFields();
    }

    public void setAlternate(Asn1GeneralizedTime alternate) {
        this.alternate = alternate;
    }

    public void setItem(Asn1GeneralizedTime item) {
        this.item = item;
    }

    @Override
    public byte[] encode() {
        // Rebuilding the list from the fields means a time passed to setItem or setAlternate
        // appears in the output in place of the default, in the same item-then-alternate order.
        super.clearComponents();
        initFields();
        return super.encode();
    }
    
    public Asn1GeneralizedTime getAlternate() {
        return alternate;
    }
    
    protected void initFields() {
        super.addComponent(item);
        super.addComponent(alternate);
    }
    
    public Asn1GeneralizedTime getItem() {
        return item;
    }
}
