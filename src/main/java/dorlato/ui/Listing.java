package dorlato.ui;

import dorlato.asn1.SequenceNode;
import dorlato.asn12.Index;

import com.stealien.const_;

/**
 * Listing ::= SEQUENCE{ <br>
 *			caption Caption, <br>
 *			index Index	<br>
 * }
 */
public class Listing extends SequenceNode {

    /**
     * Holds the caption
     */
    private Caption caption = new Caption(const_.S1(467));

    /**
     * Holds the index
     */
    private Index index2 = new Index(const_.S1(468));

    /**
     *
     * @param s String
     */
    public Listing(String s) {
        // Registers caption and the tagged index at construction.
        super(s);
        initialize();
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        super.addChild(caption);
        super.addChild(index2);
        // index2 carries a 0x80 context tag with number 0 and is not marked optional.
        index2.setHeaderOffset(1);
        index2.setTag(CLASS_CONTEXT_B);
        index2.setLength(0);
    }
}
