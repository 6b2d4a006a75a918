package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.AttributeList;
import dorlato.asn12.Amount;
import dorlato.asn12.NameAttribute;
import dorlato.asn12.Pixel;
import dorlato.asn12.Signature2;
import dorlato.message.Slot;

import com.stealien.const_;

/**
 *  Dialog::= SEQUENCE{<br>
 *  	text INTEGER<br>
 *  	pane Banner<br>
 *  	image AttributeList<br>
 *  	label Signature<br>
 *  	color Amount<br>
 *  	stamp Slot<br>
 *  	box SEQUENCE OF<br>
 *  	level Pixel OPTIONAL<br>
 *  	flag NameAttribute OPTIONAL<br>
 *  }
 */
public class Dialog2 extends Asn1Sequence {

    /**
     * Holds text
     */
    private Asn1Integer text = new Asn1Integer(const_.S1(458));

    /**
     * Holds pane
     */
    private Banner pane = new Banner(const_.S1(459));

    /**
     * Holds image
     */
    private AttributeList image = new AttributeList(const_.S1(460));

    /**
     * Holds label
     */
    private Signature2 label = new Signature2(const_.S1(461));

    /**
     * Holds color
     */
    private Amount color = new Amount(const_.S1(462));

    /**
     * Holds stamp
     */
    private Slot stamp = new Slot(const_.S1(463));

    /**
     * Holds box
     */
    private Asn1SequenceOf box = new Asn1SequenceOf(const_.S1(464));

    /**
     * Holds level
     */
    private Pixel level = new Pixel(const_.S1(465));

    /**
     * Holds flag
     */
    private NameAttribute flag = new NameAttribute(const_.S1(466));

    /**
     *
     * @param s String
     */
    public Dialog2(String s) {
        // Registers the nine children in wire order at construction.
        super(s);
        initialize();
    }

    /**
     *
     * @param box Asn1SequenceOf
     */
    public void setBox(Asn1SequenceOf box) {
        this.box = box;
    }

    /**
     *
     * @param pane Banner
     */
    public void setPane(Banner pane) {
        this.pane = pane;
    }

    /**
     *
     * @param level Pixel
     */
    public void setLevel(Pixel level) {
        this.level = level;
    }

    /**
     *
     * @param flag NameAttribute
     */
    public void setFlag(NameAttribute flag) {
        this.flag = flag;
    }

    /**
     *
     * @param image AttributeList
     */
    public void setImage(AttributeList image) {
        this.image = image;
    }

    /**
     *
     * @param color Amount
     */
    public void setColor(Amount color) {
        this.color = color;
    }

    /**
     *
     * @param stamp Slot
     */
    public void setStamp(Slot stamp) {
        this.stamp = stamp;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-registers components before encoding so setter changes take effect and no child is
        // added twice.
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
     * @param text Asn1Integer
     */
    public void setText(Asn1Integer text) {
        this.text = text;
    }

    /**
     *
     * @return AttributeList
     */
    public AttributeList getImage() {
        return image;
    }

    /**
     *
     * @return NameAttribute
     */
    public NameAttribute getFlag() {
        return flag;
    }

    /**
     *
     * @return Slot
     */
    public Slot getStamp() {
        return stamp;
    }

    /**
     *
     * @return Banner
     */
    public Banner getPane() {
        return pane;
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
     * @return Asn1SequenceOf
     */
    public Asn1SequenceOf getBox() {
        return box;
    }

    /**
     *
     * @return Pixel
     */
    public Pixel getLevel() {
        return level;
    }

    /**
     *
     * @return Amount
     */
    public Amount getColor() {
        return color;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        // Wire order: text, pane, image, label, color, stamp, box, then the optional level and
        // flag; the first seven are required.
        super.addComponent(text);
        super.addComponent(pane);
        super.addComponent(image);
        super.addComponent(label);
        super.addComponent(color);
        super.addComponent(stamp);
        super.addComponent(box);
        super.addComponent(level);
        // level and flag are marked optional without a context tag, so they can only be told apart
        // by their own universal tags.
        level.setOptional(true);
        super.addComponent(flag);
        flag.setOptional(true);
    }

    /**
     *
     * @return Signature2
     */
    public Signature2 getLabel() {
        return label;
    }
}
