package dorlato.ui;

import dorlato.asn12.AttributeList;
import dorlato.asn1.SequenceNode;
import dorlato.message.Tagged;

import com.stealien.const_;

/**
 *  Banner ::= SEQUENCE{<br>
 *  		pane Tagged, <br>
 *  		label AttributeList <br>
 *  }
 */
public class Banner extends SequenceNode {

	/**
     * Holds the pane
     */
    private Tagged pane = new Tagged(const_.S1(519));

    /**
     * Holds label
     */
    private AttributeList label = new AttributeList(const_.S1(520));

    /**
     *
     * @param s String
     */
    public Banner(String s) {
        // Registers the two tagged children right away.
        super(s);
        initialize();
    }

    /**
     * adds the Asn1Objects in encoding order
     */
    protected void initialize() {
        // pane and label use 0x80 context tags numbered 0 and 1; neither is marked optional.
        super.addChild(pane);
        pane.setHeaderOffset(1);
        pane.setTag(CLASS_CONTEXT_B);
        pane.setLength(0);
        super.addChild(label);
        label.setHeaderOffset(1);
        label.setTag(CLASS_CONTEXT_B);
        label.setLength(1);
    }
}
