package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn12.Signature2;

import com.stealien.const_;

/**
 *  <br>=======================<br>
 *  Form ::= SEQUENCE{<br>
 *  		text INTEGER, <br>
 *  		caption Caption, <br>
 *  		labelOne Signature, <br>
 *  		record Record OPTIONAL, <br>
 *  		labelTwo Signature, <br>
 *  		slot OCTET STRING, <br>
 *  		counter RawNode OPTIONAL<br>
 *  }
 */
public class Form extends Asn1Sequence {

    /**
     * Holds the text integer
     */
    private Asn1Integer text;

    /**
     * Holds the caption
     */
    private Caption caption;

    /**
     * Holds the label
     */
    private Signature2 labelOne;

    /**
     * Holds the record
     */
    private Record record;

    /**
     * Holds the second label
     */
    private Signature2 labelTwo;

    /**
     * Holds the slot
     */
    private OctetString2 slot;

    /**
     * Holds the counter
     */
    private RawNode counter;


    /**
     * Builds the sequence with default children; initialize() must run last so the registered
     * components are the ones just created.
     */
    public Form() {
        super(const_.S1(430));
        this.text = new Asn1Integer(const_.S1(431));
        this.caption = new Caption(const_.S1(432));
        labelOne = new Signature2(const_.S1(433));
        record = new Record(const_.S1(434));
        labelTwo = new Signature2(const_.S1(435));
        slot = new OctetString2(const_.S1(436));
        counter = new RawNode(const_.S1(437));
        // Registers the children; without it a decode into this Form would find no components to
        // fill.
        initialize();
    }

    /**
     *
     * @param s String
     */
    public Form(String s) {
        // Same layout as the no-argument constructor; only the sequence name comes from the
        // caller.
        super(s);
        this.text = new Asn1Integer(const_.S1(438));
        this.caption = new Caption(const_.S1(439));
        labelOne = new Signature2(const_.S1(440));
        record = new Record(const_.S1(441));
        labelTwo = new Signature2(const_.S1(442));
        slot = new OctetString2(const_.S1(443));
        counter = new RawNode(const_.S1(444));
        initialize();
    }

    /**
     *
     * @param record Record
     */
    public void setRecord(Record record) {
        // A replaced child reaches the encoding only because encode() re-registers components; the
        // old one stays registered until then.
        this.record = record;
    }

    /**
     *
     * @param caption Caption
     */
    public void setCaption(Caption caption) {
        this.caption = caption;
    }

    /**
     *
     * @param counter RawNode
     */
    public void setCounter(RawNode counter) {
        this.counter = counter;
    }

    @Override
    public byte[] encode() {
        // Components are cleared and re-added so that objects swapped in through the setters are
        // the ones encoded, not the ones registered at construction.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @param slot OctetString2
     */
    public void setSlot(OctetString2 slot) {
        this.slot = slot;
    }

    /**
     *
     * @param labelOne Signature2
     */
    public void setLabelOne(Signature2 labelOne) {
        this.labelOne = labelOne;
    }

    /**
     *
     * @param labelTwo Signature2
     */
    public void setLabelTwo(Signature2 labelTwo) {
        this.labelTwo = labelTwo;
    }

    /**
     *
     * @param text Asn1Integer
     */
    public void setText(Asn1Integer text) {
        this.text = text;
    }

    /**
     *
     * @return RawNode
     */

    public RawNode getCounter() {
        return counter;
    }

    /**
     *
     * @return Signature2
     */
    public Signature2 getLabelTwo() {
        return labelTwo;
    }

    /**
     *
     * @return Record
     */

    public Record getRecord() {

        return record;
    }

    /**
     *
     * @return Signature2
     */
    public Signature2 getLabelOne() {

        return labelOne;
    }

    /**
     *
     * @return OctetString2
     */
    public OctetString2 getSlot() {
        return slot;
    }

    /**
     * adds the components in encoding order
     */
    protected void initialize() {
        // Order here is the encoding order: text, caption, labelOne, record, labelTwo, slot,
        // counter; moving a line changes the bytes produced.
        super.addComponent(text);
        super.addComponent(caption);
        super.addComponent(labelOne);
        super.addComponent(record);
        // record is optional and carries a context tag built from 0x80 with number 0; setLength(0)
        // is the tag number here, not a content length.
        record.setOptional(true);
        record.setHeaderOffset(1);
        record.setTag(CLASS_CONTEXT_B);
        record.setLength(0);
        super.addComponent(labelTwo);
        super.addComponent(slot);
        super.addComponent(counter);
        // counter uses the same 0x80 context tag with number 1, so it stays distinct from record's
        // number 0 when both are present.
        counter.setOptional(true);
        counter.setHeaderOffset(1);
        counter.setTag(CLASS_CONTEXT_B);
        counter.setLength(1);
    }

    /**
     *
     * @return Asn1Integer
     */
    public Asn1Integer getText() {
        return text;
    }

    /**
     *
     * @return Caption
     */
    public Caption getCaption() {
        return caption;
    }
}
