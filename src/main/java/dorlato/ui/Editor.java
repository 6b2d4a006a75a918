package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

/**
 *  Editor::= SEQUENCE{<br>
 *  		text INTEGER, <br>
 *  		caption Caption, <br>
 *  		label Signature, <br>
 *  		slot OCTET STRING <br>
 *  }
 */
public class Editor extends Asn1Sequence {

    /**
     * Holds text
     */
    private Asn1Integer text = new Asn1Integer(const_.S1(454));

    /**
     * Holds caption
     */
    private Caption caption = new Caption(const_.S1(455));

    /**
     * Holds label
     */
    private Signature2 label = new Signature2(const_.S1(456));

    /**
     * Holds slot
     */
    private OctetString2 slot = new OctetString2(const_.S1(457));

    /**
     *
     * @param s String
     */
    public Editor(String s) {
        // Registers the four children in order so decode can fill them.
        super(s);
        initialize();
    }

    /**
     *
     * @param caption Caption
     */
    public void setCaption(Caption caption) {
        this.caption = caption;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Clears and re-adds so children replaced by setters replace the ones registered at
        // construction; without the clear each encode would append duplicates.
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
     * @param label Signature2
     */
    public void setLabel(Signature2 label) {
        this.label = label;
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
     * @return Caption
     */
    public Caption getCaption() {
        return caption;
    }

    /**
     *
     * @return OctetString2
     */
    public OctetString2 getSlot() {
        return slot;
    }

    /**
     *
     * @return Signature2
     */
    public Signature2 getLabel() {
        return label;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        // Wire order is text, caption, label, slot; all four are required and carry their own
        // universal tags.
        super.addComponent(text);
        super.addComponent(caption);
        super.addComponent(label);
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
