package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.Amount;
import dorlato.asn12.Shade;

import com.stealien.const_;

/**
 *  Caption ::= SEQUENCE{<br>
 *  		shade Shade<br>
 *  		color Amount<br>
 *  }
 */
public class Caption extends Asn1Sequence {

    /**
     * Holds the shade
     */
    private Shade shade = new Shade(const_.S1(474));

    /**
     * Holds the color
     */
    private Amount color = new Amount(const_.S1(475));

    /**
     *
     * @param s String
     */
    public Caption(String s) {
        // Registers shade then color in order right away.
        super(s);
        initialize();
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
     * @param shade Shade
     */
    public void setShade(Shade shade) {
        this.shade = shade;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-adds components so replacements via setShade or setColor are encoded instead of the
        // originals.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @return Shade
     */
    public Shade getShade() {
        return shade;
    }

    /**
     *
     * @return Amount
     */
    public Amount getColor() {
        return color;
    }

    /**
     * adds the Asn1Objects in encoding order
     */
    protected void initialize() {
        // shade before color is the wire order; both are required.
        super.addComponent(shade);
        super.addComponent(color);
    }
}
