package dorlato.codec;

import com.stealien.StringTable;

/**
 * Two optional StatePacket parts with tag byte 0x80 and setLength 0 and 1; since the types match,
 * only these numbers set them apart.
 */
public class Frame extends dorlato.asn1.Asn1Sequence {
	private StatePacket first = new StatePacket(StringTable.S1(988));
	private StatePacket second = new StatePacket(StringTable.S1(989));

    public Frame(String name) {
        super(name);
        this.initFields();
    }

    public void setSecond(StatePacket value) {
        this.second = value;
    }

    public void setFirst(StatePacket value) {
    	this.first = value;
    }


    @Override
    public byte[] encode() {
        // The rebuild picks up replacements made through setFirst and setSecond.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }


    public StatePacket getFirst() {
    	return this.first;
    }


    protected void initFields() {
		super.addComponent(this.first);
		this.first.setOptional(true);
		this.first.setHeaderOffset(1);
		this.first.setTag(CLASS_CONTEXT_B);
		this.first.setLength(0);
		super.addComponent(this.second);
		this.second.setOptional(true);
		this.second.setHeaderOffset(1);
		this.second.setTag(CLASS_CONTEXT_B);
		this.second.setLength(1);
    }


    public StatePacket getSecond() {
        return this.second;
    }
}
