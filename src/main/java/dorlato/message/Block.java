/*
 * Models a four-part sequence made of an integer, an object identifier, a Signature2 and a
 * BitString2, each created with a default name from const_.S1 and replaceable through setters. The
 * constructor and encode both call initFields. That method registers the fields as components in
 * this fixed order and marks pointer as optional.
 */
package dorlato.message;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class Block extends Asn1Sequence {
    private Asn1Integer octets = new Asn1Integer(const_.S1(1110));
    private ObjectIdentifier pointer = new ObjectIdentifier(const_.S1(1111));
    private Signature2 timestamp = new Signature2(const_.S1(1112));
    private BitString2 choice = new BitString2(const_.S1(1113));
    
    public Block(String tag) {
        super(tag);
        initFields();
    }

    @Override
    public byte[] encode() {
        // Dropping the component list and rebuilding it from the current fields means that an
        // object passed to a setter after construction is what gets encoded. The optional flag on
        // pointer is also reapplied to that new object.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setPointer(ObjectIdentifier pointer) {
        this.pointer = pointer;
    }

    public void setChoice(BitString2 choice) {
        this.choice = choice;
    }

    public void setTimestamp(Signature2 timestamp) {
        this.timestamp = timestamp;
    }

    public void setOctets(Asn1Integer octets) {
        this.octets = octets;
    }
    
    public Asn1Integer getOctets() {
        return octets;
    }
    
    public ObjectIdentifier getPointer() {
        return pointer;
    }
    
    public BitString2 getChoice() {
        return choice;
    }
    
    public Signature2 getTimestamp() {
        return timestamp;
    }
    
    protected void initFields() {
        super.addComponent(octets);
        super.addComponent(pointer);
        pointer.setOptional(true);
        super.addComponent(timestamp);
        super.addComponent(choice);
    }
}
