/*
 * Holds the largest sequence in the package: nine components that mix library types with the
 * package's own Group, Index and Slot, plus an untyped Asn1SequenceOf collection. Record embeds it
 * as its item. Like the other sequences, it lists its fields as components in initFields. The
 * constructor calls that method after the field initializers have run, and encode calls it again
 * after clearing, so the encoded form reflects the fields as they are at that moment.
 */
package dorlato.message;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.Amount;
import dorlato.asn12.NameAttribute;
import dorlato.asn12.Pixel;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class Container extends Asn1Sequence {
    private Asn1Integer octets = new Asn1Integer(const_.S1(1087));
    private Group group = new Group(const_.S1(1088));
    private Index index = new Index(const_.S1(1089));
    private Signature2 stamp = new Signature2(const_.S1(1090));
    private Amount quantity = new Amount(const_.S1(1091));
    private Slot text = new Slot(const_.S1(1092));
    private Asn1SequenceOf collection = new Asn1SequenceOf(const_.S1(1093));
    private Pixel toggle = new Pixel(const_.S1(1094));
    private NameAttribute fraction = new NameAttribute(const_.S1(1095));
    
    public Container(String tag) {
        super(tag);
        initFields();
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public void setText(Slot text) {
        this.text = text;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFraction(NameAttribute fraction) {
        this.fraction = fraction;
    }

    public void setQuantity(Amount quantity) {
        this.quantity = quantity;
    }

    public void setToggle(Pixel toggle) {
        this.toggle = toggle;
    }

    public void setCollection(Asn1SequenceOf collection) {
        this.collection = collection;
    }

    public void setStamp(Signature2 stamp) {
        this.stamp = stamp;
    }

    public void setOctets(Asn1Integer octets) {
        this.octets = octets;
    }
    
    public NameAttribute getFraction() {
        return fraction;
    }
    
    public Asn1Integer getOctets() {
        return octets;
    }
    
    public Asn1SequenceOf getCollection() {
        return collection;
    }
    
    public Group getGroup() {
        return group;
    }
    
    public Slot getText() {
        return text;
    }
    
    public Index getIndex() {
        return index;
    }
    
    public Pixel getToggle() {
        return toggle;
    }
    
    /**
     * This method sets the order in which components are registered. The seven required components
     * come first, then toggle and fraction, the only two marked optional.
     */
    protected void initFields() {
        super.addComponent(octets);
        super.addComponent(group);
        super.addComponent(index);
        super.addComponent(stamp);
        super.addComponent(quantity);
        super.addComponent(text);
        // collection is created without an element template, unlike Label and Wrapper, which pass
        // one to Asn1SequenceOf.
        super.addComponent(collection);
        super.addComponent(toggle);
        toggle.setOptional(true);
        super.addComponent(fraction);
        fraction.setOptional(true);
    }

    public Amount getQuantity() {
        return quantity;
    }

    public Signature2 getStamp() {
        return stamp;
    }
}
