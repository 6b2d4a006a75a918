package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;

import com.stealien.const_;

/**
 *  Scroll ::= SEQUENCE{<br>
 *  		menu AlgorithmOid<br>
 *  		slot OCTET STRING OPTIONAL<br>
 *  }
 */
public class Scroll extends Asn1Sequence {

    /**
     * Holds menu
     */
    private AlgorithmOid menu = new AlgorithmOid(const_.S1(521));

    /**
     * Holds slot
     */
    private OctetString2 slot = new OctetString2(const_.S1(522));

    /**
     *
     * @param name String
     */
    public Scroll(String name) {
        // Registers menu and slot at construction.
        super(name);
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
        // Re-adds components so setter replacements are encoded.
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
     * @return AlgorithmOid
     */
    public AlgorithmOid getMenu() {
        return menu;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        super.addComponent(menu);
        super.addComponent(slot);
        // slot is optional with context tag number 0 and header offset 2, unlike Slider's offset 1
        // for the same shape.
        slot.setOptional(true);
        slot.setHeaderOffset(2);
        slot.setTag(CLASS_CONTEXT_B);
        slot.setLength(0);
    }

    /**
     *
     * @return OctetString2
     */
    public OctetString2 getSlot() {
        return slot;
    }
}
