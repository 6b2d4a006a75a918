package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

/**
 *  Window ::= SEQUENCE{<br>
 *  		text INTEGER, <br>
 *  		panel Slider <br>
 *  }
 */
public class Window2 extends Asn1Sequence {

	/**
     * Holds the text
     */
    private Asn1Integer text = new Asn1Integer(const_.S1(501));

    /**
     * Holds panel
     */
    private Slider panel = new Slider(const_.S1(502));

    /**
     *
     * @param s String
     */
    public Window2(String s) {
        // Registers text and panel so decode can fill them.
        super(s);
        initialize();
    }

    /**
     *
     * @param panel Slider
     */
    public void setPanel(Slider panel) {
        this.panel = panel;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-adds components so a Slider set through setPanel is the one encoded.
        super.clearComponents();
        initialize();
        return super.encode();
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
     * @return Asn1Integer
     */
    public Asn1Integer getText() {
        return text;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {

        // Wire order is text then panel; both are required.
        super.addComponent(text);
        super.addComponent(panel);
    }

    /**
     *
     * @return Slider
     */
    public Slider getPanel() {
        return panel;
    }
}
