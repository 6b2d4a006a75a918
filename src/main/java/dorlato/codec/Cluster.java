package dorlato.codec;

import com.stealien.StringTable;

/**
 * Three required parts of the same type; they are told apart only by position.
 */
public class Cluster extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn12.Certificate2 first = new dorlato.asn12.Certificate2(StringTable.S1(994));
	private dorlato.asn12.Certificate2 second = new dorlato.asn12.Certificate2(StringTable.S1(995));
	private dorlato.asn12.Certificate2 third = new dorlato.asn12.Certificate2(StringTable.S1(996));

	public Cluster(String name) {
		super(name);
		this.initFields();
	}

	public void setFirst(dorlato.asn12.Certificate2 value) {
		this.first = value;
	}

	public void setThird(dorlato.asn12.Certificate2 value) {
	    this.third = value;
	}

	public void setSecond(dorlato.asn12.Certificate2 value) {
		this.second = value;
	}


	@Override
	public byte[] encode() {
		// The rebuild uses whichever objects the setters last assigned.
		super.clearComponents();

		this.initFields();

		return super.encode();
	}

    public dorlato.asn12.Certificate2 getThird() {
        return this.third;
    }

    public dorlato.asn12.Certificate2 getFirst() {
		return this.first;
	}

	protected void initFields() {
		super.addComponent(this.first);
		super.addComponent(this.second);
		super.addComponent(this.third);
	}

	public dorlato.asn12.Certificate2 getSecond() {
		return this.second;
	}
}
