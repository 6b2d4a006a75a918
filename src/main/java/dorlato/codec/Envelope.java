package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence of a header, then an optional body and two optional footers, each carrying tag byte
 * 0x80 with a distinct number passed to setLength (0, 1, 2).
 */
public class Envelope extends dorlato.asn1.Asn1Sequence {
	private ConnectPacket header = new ConnectPacket(StringTable.S1(922));
	private dorlato.asn12.Certificate2 body = new dorlato.asn12.Certificate2(StringTable.S1(923));
	private dorlato.asn1.Asn1SequenceOf footerA = new dorlato.asn1.Asn1SequenceOf(StringTable.S1(924));
	private dorlato.asn1.Asn1SequenceOf footerB =new dorlato.asn1.Asn1SequenceOf(StringTable.S1(925));

	public Envelope(String name) {
		super(name);
		this.initFields();
	}

	public void setBody(dorlato.asn12.Certificate2 value) {
		this.body = value;
	}

	public void setHeader(ConnectPacket value) {
		this.header = value;
	}

	public void setFooterB(dorlato.asn1.Asn1SequenceOf value) {
		this.footerB = value;
	}

	public void setFooterA(dorlato.asn1.Asn1SequenceOf value) {
		this.footerA = value;
	}


	@Override
	public byte[] encode() {
		// Components are cleared and re-added so a value swapped in through a setter is the one
		// encoded; without this the old object stays registered.
		super.clearComponents();

		this.initFields();

		return super.encode();
	}


	public dorlato.asn12.Certificate2 getBody() {
		return this.body;
	}

	public dorlato.asn1.Asn1SequenceOf getFooterB() {
		return this.footerB;
	}

	public dorlato.asn1.Asn1SequenceOf getFooterA() {
		return this.footerA;
	}

	public ConnectPacket getHeader() {
		return this.header;
	}

	/**
	 * Order of addComponent is the encoding order; the numbers 0, 1 and 2 passed to setLength keep
	 * the optional parts apart.
	 */
	protected void initFields() {
		super.addComponent(this.header);
		super.addComponent(this.body);
		this.body.setOptional(true);
		this.body.setHeaderOffset(1);
		this.body.setTag(CLASS_CONTEXT_B);
		this.body.setLength(0);
		super.addComponent(this.footerA);
		this.footerA.setOptional(true);
		this.footerA.setHeaderOffset(1);
		this.footerA.setTag(CLASS_CONTEXT_B);
		this.footerA.setLength(1);
		super.addComponent(this.footerB);
		this.footerB.setOptional(true);
		this.footerB.setHeaderOffset(1);
		this.footerB.setTag(CLASS_CONTEXT_B);
		this.footerB.setLength(2);
	}
}
