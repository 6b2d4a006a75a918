package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

/**
 *  Slider::= SEQUENCE{<br>
 *  		menu AlgorithmOid<br>
 *  		label Signature<br>
 *  		slot OCTET STRING OPTIONAL<br>
 *  }
 */
public class Slider extends Asn1Sequence {

    /**
     * Holds menu
     */
    private AlgorithmOid menu = new AlgorithmOid(const_.S1(498));

    /**
     * Holds label
     */
    private Signature2 label = new Signature2(const_.S1(499));

    /**
     * Holds slot
     */
    private OctetString2 slot = new OctetString2(const_.S1(500));

    /**
     *
     * @param s String
     */
    public Slider(String s) {
        // Registers menu, label and slot at construction.
        super(s);
        initialize();
    }

    /**
     *
     * @param menu AlgorithmOid
     */
    public void setMenu(AlgorithmOid menu) {
        this.menu = menu;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-registers components so setter replacements reach the encoding.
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
     * @return Signature2
     */
    public Signature2 getLabel() {
        return label;
    }

    /**
     *
     * @return OctetString2
     */
    public OctetString2 getSlot() {
        return slot;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        // menu and label are required; slot follows them as the last child.
        super.addComponent(menu);
        super.addComponent(label);
        super.addComponent(slot);
        // slot is optional with a 0x80 context tag number 0 and header offset 1.
        slot.setOptional(true);
        slot.setHeaderOffset(1);
        slot.setTag(CLASS_CONTEXT_B);
        slot.setLength(0);
    }

    /**
     *
     * @return AlgorithmOid
     */
    public AlgorithmOid getMenu() {
        return menu;
    }
}
