package dorlato.codec;

import com.stealien.StringTable;

/**
 * One required sequence-of, then two optional ones with tag byte 0x80 and setLength 0 and 1.
 */
public class Bucket extends dorlato.asn1.Asn1Sequence {
    private dorlato.asn1.Asn1SequenceOf primary = new dorlato.asn1.Asn1SequenceOf(StringTable.S1(991));
    private dorlato.asn1.Asn1SequenceOf secondary = new dorlato.asn1.Asn1SequenceOf(StringTable.S1(992));
    private dorlato.asn1.Asn1SequenceOf tertiary = new dorlato.asn1.Asn1SequenceOf(StringTable.S1(993));

    /**
     * The no-argument constructor just uses a fixed name and delegates to the named one.
     */
    public Bucket() {
    	this(StringTable.S1(990));
	}

    public Bucket(String name) {
        super(name);
        this.initFields();
    }

    @Override
    public byte[] encode() {
        // Clearing first stops duplicate entries from piling up, since initFields adds components
        // again each time.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }

    public void setSecondary(dorlato.asn1.Asn1SequenceOf value) {
    	this.secondary = value;
    }

    public void setTertiary(dorlato.asn1.Asn1SequenceOf value) {
    	this.tertiary = value;
    }

    public void setPrimary(dorlato.asn1.Asn1SequenceOf value) {
    	this.primary = value;
    }


    public dorlato.asn1.Asn1SequenceOf getPrimary() {
        return this.primary;
    }

    public dorlato.asn1.Asn1SequenceOf getTertiary() {
    	return this.tertiary;
    }

    protected void initFields() {
        // Primary is first and carries no tag settings; the numbering of the tagged parts starts
        // from the second part.
        super.addComponent(this.primary); //0
        super.addComponent(this.secondary); //1
        this.secondary.setOptional(true);
        this.secondary.setHeaderOffset(1);
        this.secondary.setTag(CLASS_CONTEXT_B);
        this.secondary.setLength(0);
        super.addComponent(this.tertiary);
        this.tertiary.setOptional(true);
        this.tertiary.setHeaderOffset(1);
        this.tertiary.setTag(CLASS_CONTEXT_B);
        this.tertiary.setLength(1);
    }


    public dorlato.asn1.Asn1SequenceOf getSecondary() {
        return this.secondary;
    }
}
