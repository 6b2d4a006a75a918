package dorlato.codec;

import com.stealien.StringTable;

/**
 * Four required parts in fixed order; the two tickets share a type, so only their position tells
 * them apart.
 */
public class Outbox extends dorlato.asn1.Asn1Sequence {
    private dorlato.asn1.OctetString2 counter = new dorlato.asn1.OctetString2(StringTable.S1(978));
    private dorlato.asn12.Signature2 primaryTicket = new dorlato.asn12.Signature2(StringTable.S1(979));
    private dorlato.asn1.Asn1Integer meta = new dorlato.asn1.Asn1Integer(StringTable.S1(980));
    private dorlato.asn12.Signature2 secondaryTicket = new dorlato.asn12.Signature2(StringTable.S1(981));


    public Outbox(String name) {
        super(name);
        this.initFields();
    }


    @Override
    public byte[] encode() {
        // Components are re-registered on every encode so that setter replacements show up in the
        // output.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }


    public void setCounter(dorlato.asn1.OctetString2 value) {
        this.counter = value;
    }

    public void setSecondaryTicket(dorlato.asn12.Signature2 value) {
    	this.secondaryTicket = value;
    }

    public void setPrimaryTicket(dorlato.asn12.Signature2 value) {
    	this.primaryTicket = value;
    }


    public void setMeta(dorlato.asn1.Asn1Integer value) {
        this.meta = value;
    }


    public dorlato.asn12.Signature2 getSecondaryTicket() {
    	return this.secondaryTicket;
    }

    public dorlato.asn12.Signature2 getPrimaryTicket() {
    	return this.primaryTicket;
    }

    public dorlato.asn1.OctetString2 getCounter() {
        return this.counter;
    }

    public dorlato.asn1.Asn1Integer getMeta() {
        return this.meta;
    }


    /**
     * Order of addComponent is the wire order, counter, primaryTicket, meta, secondaryTicket;
     * swapping the two tickets would go unnoticed by type.
     */
    protected void initFields() {
    	super.addComponent(this.counter);
        super.addComponent(this.primaryTicket);
        super.addComponent(this.meta);
        super.addComponent(this.secondaryTicket);
    }
}
