package dorlato.codec;

import com.stealien.StringTable;

/**
 * Two required parts of the same type; they are told apart only by order.
 */
public class Bridge extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn12.Signature2 firstTicket = new dorlato.asn12.Signature2(StringTable.S1(985));
	private dorlato.asn12.Signature2 secondTicket = new dorlato.asn12.Signature2(StringTable.S1(986));

	public Bridge(String name) {
		super(name);
		this.initFields();
	}

    @Override
    public byte[] encode() {
        // Re-adding the components means swapped tickets are encoded in place of the old ones.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }


    public void setSecondTicket(dorlato.asn12.Signature2 value) {
        this.secondTicket = value;
    }

    public void setFirstTicket(dorlato.asn12.Signature2 value) {
        this.firstTicket = value;
    }


    public dorlato.asn12.Signature2 getSecondTicket() {
        return this.secondTicket;
    }

    protected void initFields() {
        super.addComponent(this.firstTicket);
        super.addComponent(this.secondTicket);
    }

    public dorlato.asn12.Signature2 getFirstTicket() {
    	return this.firstTicket;
    }
}
