package dorlato.codec;

import com.stealien.StringTable;

/**
 * Two optional parts with tag byte 0x80 and setLength 0 and 1, then a required bit string with no
 * tag settings.
 */
public class Stub extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn12.Signature2 ticket = new dorlato.asn12.Signature2(StringTable.S1(982));
	private Meter meter = new Meter(StringTable.S1(983));
	private dorlato.asn1.BitString2 ledger = new dorlato.asn1.BitString2(StringTable.S1(984));

	public Stub(String name) {
		super(name);
		this.initFields();
	}

	public void setMeter(Meter value) {
		this.meter = value;
	}

	@Override
	public byte[] encode() {
		// The rebuild picks up the ticket, meter and ledger values assigned through setters.
		super.clearComponents();

		this.initFields();

		return super.encode();
	}


	public void setLedger(dorlato.asn1.BitString2 value) {
		this.ledger = value;
	}

	public void setTicket(dorlato.asn12.Signature2 value) {
		this.ticket = value;
	}


	public dorlato.asn12.Signature2 getTicket() {
		return this.ticket;
	}

	public dorlato.asn1.BitString2 getLedger() {
		return this.ledger;
	}

	protected void initFields() {
		super.addComponent(this.ticket); //0
		this.ticket.setOptional(true);
		this.ticket.setHeaderOffset(1);
		this.ticket.setTag(CLASS_CONTEXT_B);
		this.ticket.setLength(0);
		super.addComponent(this.meter); //1
		this.meter.setOptional(true);
		this.meter.setHeaderOffset(1);
		this.meter.setTag(CLASS_CONTEXT_B);
		this.meter.setLength(1);
		// Ledger keeps its default settings and is not marked optional.
		super.addComponent(this.ledger);
	}

	public Meter getMeter() {
		return this.meter;
	}
}
