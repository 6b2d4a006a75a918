package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence of meta, account and an optional ticket that keeps the bytes it was decoded from.
 */
public class Session extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn1.Asn1Integer meta = new dorlato.asn1.Asn1Integer(StringTable.S1(926));
	private Account account = new Account(StringTable.S1(927));
	private ReadRequest ticket = new ReadRequest(StringTable.S1(928));
	private byte[] payload;

	public Session(String name) {
		super(name);
		this.initFields();
	}

	public void setTicket(ReadRequest value) {
		this.ticket = value;
	}

	@Override
	public void decode(byte[] payload) {
		// The decoded input is kept after parsing so encode hands back exactly those bytes.
		super.decode(payload);

		this.payload = payload;
	}

	public void setAccount(Account value) {
		this.account = value;
	}

	@Override
	public byte[] encode() {
		// Once decoded or encoded, the kept bytes win, so setters called afterwards have no effect
		// on the output.
		if (this.payload != null) {
			return this.payload;
		}

		super.clearComponents();

		this.initFields();

		this.payload = super.encode();

		return super.encode();
	}


	public void setMeta(dorlato.asn1.Asn1Integer value) {
		this.meta = value;
	}

	public Account getAccount() {
		return this.account;
	}

	public dorlato.asn1.Asn1Integer getMeta() {
		return this.meta;
	}

	public ReadRequest getTicket() {
		return this.ticket;
	}

	protected void initFields() {
		super.addComponent(this.meta);
		super.addComponent(this.account);
		super.addComponent(this.ticket); //2
		this.ticket.setOptional(true);
		// Clears the kept bytes on every rebuild so the next encode works from the fields.
		this.payload = null;
	}
}
