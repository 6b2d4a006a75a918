package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

/**
 *  Panel::= SEQUENCE{<br>
 *  		group Dialog, <br>
 *  		label Signature, <br>
 *  		tag BIT STRING <br>
 *  }
 */
public class Panel extends Asn1Sequence {

    /**
     * Holds groups
     */
    private Dialog2 group = new Dialog2(const_.S1(448));

    /**
     * Holds labels
     */
    private Signature2 label = new Signature2(const_.S1(449));

    /**
     * Holds tag
     */
    private BitString2 tag = new BitString2(const_.S1(450));

    /**
     *
     * @param s String
     */
    public Panel(String s) {
        // Registers group, label and tag in order right away so a decode can fill them.
        super(s);
        initialize();
    }

    /**
     *
     * @param group Dialog2
     */
    public void setGroup(Dialog2 group) {
        this.group = group;
    }

    /**
     *
     * @param tag BitString2
     */
    public void setTag2(BitString2 tag) {
        this.tag = tag;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Clearing first keeps components from being added twice and picks up objects swapped in
        // by setGroup, setLabel or setTag2.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @param label Signature2
     */
    public void setLabel(Signature2 label) {
        this.label = label;
    }

    /**
     *
     * @return Signature2
     */
    public Signature2 getLabel() {
        return label;
    }

    /**
     *
     * @return BitString2
     */
    public BitString2 getTag2() {
        return tag;
    }

    /**
     * adds the Asn1Objects in encoding order
     */
    protected void initialize() {
        // The order group, label, tag is the wire order; reordering changes both encoding and
        // decoding.
        super.addComponent(group);
        super.addComponent(label);
        super.addComponent(tag);
    }

    /**
     *
     * @return Dialog2
     */
    public Dialog2 getGroup() {
        return group;
    }
}
