package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;
import dorlato.asn1.SetOf2;
import dorlato.asn12.CertificateList;
import dorlato.asn12.Signature2;

import com.stealien.const_;

/**
 *  Tree::= SEQUENCE{<br>
 *  		text INTEGER, <br>
 *  		property SET OF Signature, <br>
 *  		scroll Scroll, <br>
 *  		counter RawNode OPTIONAL, <br>
 *  		property2 SET OF CertificateList OPTIONAL, <br>
 *  		slot RawNode <br>
 *  }
 */
public class Tree extends Asn1Sequence {

    /**
     * Holds the text
     */
    private Asn1Integer text = new Asn1Integer(const_.S1(483));

    /**
     * Holds property
     */
    private SetOf2 property = new SetOf2(const_.S1(485),
                                        new Signature2(const_.S1(484)));

    /**
     * Holds Scroll
     */
    private Scroll scroll = new Scroll(const_.S1(486));

    /**
     * Holds counters
     */
    private RawNode counter = new RawNode(const_.S1(487));

    /**
     * Holds property2
     */
    private SetOf2 property2 = new SetOf2(const_.S1(489),
                                         new CertificateList(const_.S1(488)));

    /**
     * Holds slot
     */
    private RawNode slot = new RawNode(const_.S1(490));

    /**
     *
     * @param s String
     */
    public Tree(String s) {
        // Registers all six children in wire order at construction.
        super(s);
        initialize();
    }

    /**
     *
     * @param scroll Scroll
     */
    public void setScroll(Scroll scroll) {
        this.scroll = scroll;
    }

    /**
     *
     * @param property SetOf2
     */
    public void setProperty(SetOf2 property) {
        this.property = property;
    }

    /**
     *
     * @param property2 SetOf2
     */
    public void setProperty2(SetOf2 property2) {
        this.property2 = property2;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-registers components so objects replaced via the setters are the ones encoded.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @param slot RawNode
     */
    public void setSlot(RawNode slot) {
        this.slot = slot;
    }

    /**
     *
     * @param counter RawNode
     */
    public void setCounter(RawNode counter) {
        this.counter = counter;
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
     * @return Scroll
     */
    public Scroll getScroll() {
        return scroll;
    }

    /**
     *
     * @return RawNode
     */
    public RawNode getSlot() {
        return slot;
    }

    /**
     *
     * @return SetOf2
     */
    public SetOf2 getProperty2() {
        return property2;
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
     * @return SetOf2
     */
    public SetOf2 getProperty() {
        return property;
    }

    /**
     * adds the components in encoding order
     */
    protected void initialize() {
        // Wire order: text, property, scroll, counter, property2, slot; only counter and property2
        // may be absent.
        super.addComponent(text);
        super.addComponent(property);
        super.addComponent(scroll);
        super.addComponent(counter);
        // counter is optional with context tag number 0.
        counter.setOptional(true);
        counter.setHeaderOffset(1);
        counter.setTag(CLASS_CONTEXT_B);
        counter.setLength(0);
        super.addComponent(property2);
        // property2 is optional with context tag number 1 so it cannot be confused with counter.
        property2.setOptional(true);
        property2.setHeaderOffset(1);
        property2.setTag(CLASS_CONTEXT_B);
        property2.setLength(1);
        // slot is last and required, taking its own tag from RawNode.
        super.addComponent(slot);
    }

    /**
     *
     * @return Asn1Integer
     */
    public Asn1Integer getText() {
        return text;
    }
}
