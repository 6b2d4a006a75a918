package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence of a raw node followed by an integer, both required.
 */
public class Meter extends dorlato.asn1.Asn1Sequence {
    private dorlato.asn1.RawNode ticket;
    private dorlato.asn1.Asn1Integer meta;

    /**
     * The two constructors differ only in the name of the sequence; both create fresh parts.
     */
    public Meter() {
        super(StringTable.S1(997));
        this.ticket = new dorlato.asn1.RawNode(StringTable.S1(998));
        this.meta = new dorlato.asn1.Asn1Integer(StringTable.S1(999));
        this.initFields();
    }
    
    public Meter(String name) {
        super(name);
        this.ticket = new dorlato.asn1.RawNode(StringTable.S1(1000));
        this.meta = new dorlato.asn1.Asn1Integer(StringTable.S1(1001));
        this.initFields();
    }


    @Override
    public byte[] encode() {
        // Re-adding the components makes setTicket and setMeta take effect when encoding.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }


    public void setTicket(dorlato.asn1.RawNode value) {
        this.ticket = value;
    }


    public void setMeta(dorlato.asn1.Asn1Integer value) {
        this.meta = value;
    }


    protected void initFields() {
        super.addComponent(this.ticket);
        super.addComponent(this.meta);
    }


    public dorlato.asn1.RawNode getTicket() {
        return this.ticket;
    }


    public dorlato.asn1.Asn1Integer getMeta() {
        return this.meta;
    }
}
