package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence of meta and header, then an optional record and counter.
 */
public class Profile extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn1.Asn1Integer meta;
	private ConnectPacket header;
    private ValueRecord record;
    private dorlato.asn1.OctetString2 counter;

	/**
	 * Both constructors build fresh parts; they differ only in the name given to the sequence
	 * itself.
	 */
	public Profile() {
		super(StringTable.S1(966));
		this.meta = new dorlato.asn1.Asn1Integer(StringTable.S1(967));
		this.header = new ConnectPacket(StringTable.S1(968));
		this.record = new ValueRecord(StringTable.S1(969));
		this.counter = new dorlato.asn1.OctetString2(StringTable.S1(970));
		this.initFields();
	}

	public Profile(String name) {
		super(name);
		this.meta = new dorlato.asn1.Asn1Integer(StringTable.S1(971));
		this.header = new ConnectPacket(StringTable.S1(972));
		this.record = new ValueRecord(StringTable.S1(973));
		this.counter = new dorlato.asn1.OctetString2(StringTable.S1(974));
		this.initFields();
	}

	public void setRecord(ValueRecord value) {
		this.record = value;
	}

	public void setHeader(ConnectPacket value) {
		this.header = value;
	}


	@Override
	public byte[] encode() {
    	// Rebuilding the component list here makes values assigned through setters appear in the
    	// output.
    	super.clearComponents();

    	this.initFields();

    	return super.encode();
    }


    public void setCounter(dorlato.asn1.OctetString2 value) {
		this.counter = value;
	}

	public void setMeta(dorlato.asn1.Asn1Integer value) {
		this.meta = value;
	}

	public ValueRecord getRecord() {
	    return this.record;
    }

    public dorlato.asn1.OctetString2 getCounter() {
		return this.counter;
	}

	public dorlato.asn1.Asn1Integer getMeta() {
		return this.meta;
	}

	public ConnectPacket getHeader() {
	    return this.header;
    }

	/**
	 * The two leading parts are required and come before the two optional ones.
	 */
	protected void initFields() {
		super.addComponent(this.meta); //0
		super.addComponent(this.header); //1
		super.addComponent(this.record); //2
		// Record and counter are optional but carry no tag settings, so only position and type
		// mark them apart.
		this.record.setOptional(true);
        super.addComponent(this.counter); //3
		this.counter.setOptional(true);
	}

}
