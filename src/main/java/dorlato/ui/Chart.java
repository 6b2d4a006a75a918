package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.SetOf2;
import dorlato.asn12.Signature2;
import dorlato.asn12.VersionWrapper;

import com.stealien.const_;

/**
 *  <br>========================<br>
 *  Chart ::= SEQUENCE{<br>
 *  		text INTEGER, <br>
 *  		property SET OF Signature, <br>
 *  		scroll Scroll, <br>
 *  		ratio VersionWrapper OPTIONAL, <br>
 *  		property2 SET OF Form<br>
 *  }
 */
public class Chart extends Asn1Sequence {

    /**
     * Holds the text
     */
    private Asn1Integer text = new Asn1Integer(const_.S1(491));

    /**
     * Holds property
     */
    private SetOf2 property = new SetOf2(const_.S1(493),
                                      new Signature2(const_.S1(492)));

    /**
     * Holds scroll
     */
    private Scroll scroll = new Scroll(const_.S1(494));

    /**
     * Holds ratio
     */
    private VersionWrapper ratio = new VersionWrapper(const_.S1(495));

    /**
     * Holds property2
     */
    private SetOf2 property2 = new SetOf2(const_.S1(497),
                                       new Form(const_.S1(496)));

    /**
     *
     * @param s String
     */
    public Chart(String s) {
        // Registers children at construction so decode can fill them.
        super(s);
        initialize();
    }

    /**
     *
     * @param ratio VersionWrapper
     */
    public void setRatio(VersionWrapper ratio) {
        this.ratio = ratio;
    }

    /**
     *
     * @param s Scroll
     */
    public void setScroll(Scroll s) {
        scroll = s;
    }

    /**
     *
     * @param s SetOf2
     */
    public void setProperty(SetOf2 s) {
        property = s;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-adds components so replacements via setters are encoded.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @param p SetOf2
     */
    public void setProperty2(SetOf2 p) {
        property2 = p;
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
     * @return SetOf2
     */
    public SetOf2 getProperty2() {
        return property2;
    }

    /**
     *
     * @return SetOf2
     */
    public SetOf2 getRatio() {
        // Returns ratio through the SetOf2 type, so VersionWrapper must remain a SetOf2 for this
        // to compile.
        return ratio;
    }

    /**
     *
     * @return SetOf2
     */
    public SetOf2 getProperty() {
        return property;
    }

    /**
     * adds the Asn1Objects in encoding order
     */
    protected void initialize() {
        // Wire order: text, property, scroll, optional ratio, property2.
        super.addComponent(text);
        super.addComponent(property);
        super.addComponent(scroll);
        // Unlike the other classes, ratio is configured before it is added; it is optional with
        // context tag number 0.
        ratio.setOptional(true);
        ratio.setHeaderOffset(1);
        ratio.setTag(CLASS_CONTEXT_B);
        ratio.setLength(0);
        super.addComponent(ratio);
        super.addComponent(property2);
    }

    /**
     *
     * @return Asn1Integer
     */
    public Asn1Integer getText() {
        return text;
    }
}
