package dorlato.ui;

import dorlato.asn1.SequenceNode;
import dorlato.asn12.Index;

import com.stealien.const_;

/**
 *  Grid ::= SEQUENCE{	<br>
 *			caption Caption,	<br>
 *			index Index	<br>
 *  }
 */
public class Grid extends SequenceNode {

    /**
     * Holds the caption
     */
    private Caption caption = new Caption(const_.S1(469));

    /**
     * Holds the index
     */
    private Index index3 = new Index(const_.S1(470));

    /**
     *
     * @param s String
     */
    public Grid(String s) {
        // Same layout as Listing: caption followed by an index with context tag number 0.
        super(s);
        initialize();
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {

        super.addChild(caption);
        super.addChild(index3);
        // index3 gets context tag number 0 with header offset 1 and is not marked optional.
        index3.setHeaderOffset(1);
        index3.setTag(CLASS_CONTEXT_B);
        index3.setLength(0);
    }
}
