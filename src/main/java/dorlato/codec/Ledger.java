package dorlato.codec;

import com.stealien.StringTable;

/**
 * Three children, each marked with tag byte 0x80 and setLength 0, 1 or 2; none is marked optional.
 */
public class Ledger extends dorlato.asn1.SequenceNode {
	private ConfigPacket entryA = new ConfigPacket(StringTable.S1(929));
	private dorlato.asn1.OctetString2 entryB = new dorlato.asn1.OctetString2(StringTable.S1(930));
	private dorlato.asn1.BooleanNode entryC = new dorlato.asn1.BooleanNode(StringTable.S1(931));

	public Ledger(String name) {
		super(name);
		this.initEntries();
	}


	/**
	 * Child order here is the encoding order, and the setLength numbers must stay distinct.
	 */
	protected void initEntries() {
		super.addChild(this.entryA); //0
		this.entryA.setHeaderOffset(1);
		this.entryA.setTag(CLASS_CONTEXT_B);
		this.entryA.setLength(0);
		super.addChild(this.entryB); //1
		this.entryB.setHeaderOffset(1);
		this.entryB.setTag(CLASS_CONTEXT_B);
		this.entryB.setLength(1);
		super.addChild(this.entryC); //2
		this.entryC.setHeaderOffset(1);
		this.entryC.setTag(CLASS_CONTEXT_B);
		this.entryC.setLength(2);
	}
}
