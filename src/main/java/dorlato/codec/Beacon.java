package dorlato.codec;

import com.stealien.StringTable;

/**
 * Three children with tag byte 0x80 and setLength 0, 1 and 2; first and last share a type, so
 * these numbers are what separate them.
 */
public class Beacon extends dorlato.asn1.SequenceNode {
    private dorlato.asn1.BitString2 first = new dorlato.asn1.BitString2(StringTable.S1(1003));
    private dorlato.asn1.Asn1Integer middle = new dorlato.asn1.Asn1Integer(StringTable.S1(1004));
    private dorlato.asn1.BitString2 last = new dorlato.asn1.BitString2(StringTable.S1(1005));


	public Beacon(String name) {
		super(name);
        this.initEntries();
	}


    /**
     * Children are added once, in the constructor, and there is no encode override here to rebuild
     * them.
     */
    protected void initEntries() {
        super.addChild(this.first); //0
        this.first.setHeaderOffset(1);
        this.first.setTag(CLASS_CONTEXT_B);
        this.first.setLength(0);
        super.addChild(this.middle); //1
        this.middle.setHeaderOffset(1);
        this.middle.setTag(CLASS_CONTEXT_B);
        this.middle.setLength(1);
        super.addChild(this.last); //2
        this.last.setHeaderOffset(1);
        this.last.setTag(CLASS_CONTEXT_B);
        this.last.setLength(2);
    }
}
