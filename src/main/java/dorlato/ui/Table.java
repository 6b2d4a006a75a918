package dorlato.ui;

import dorlato.asn1.RawNode;
import dorlato.asn1.SequenceNode;
import dorlato.asn12.Certificate2;

import com.stealien.const_;

/**
 *  Table ::= SEQUENCE{<br>
 *  		mark Certificate2, <br>
 *  		counter RawNode, <br>
 *  		node Panel<br>
 *  }
 */
public class Table extends SequenceNode {

	/**
     * Holds the mark
     */
	private Certificate2 mark;

	/**
     * Holds the counter
     */
	private RawNode counter;

	/**
     * Holds the nodes
     */
	private Panel node;
	
    public Table() {
    		// Builds default children before initialize() so the tagged settings apply to these
    		// objects.
    		super(const_.S1(476));
    		this.mark = new Certificate2(const_.S1(477));
    		counter = new RawNode(const_.S1(478));
    		node = new Panel(const_.S1(479));
    		initialize();
    }

    /**
     *
     * @param s String
     */
    public Table(String s) {
        super(s);
        this.mark = new Certificate2(const_.S1(480));
		counter = new RawNode(const_.S1(481));
		node = new Panel(const_.S1(482));
        initialize();
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        // mark is untagged; counter and node use 0x80 context tags numbered 0 and 1, neither
        // marked optional.
        super.addChild(mark);
        super.addChild(counter);
        counter.setHeaderOffset(1);
        counter.setTag(CLASS_CONTEXT_B);
        counter.setLength(0);
        super.addChild(node);
        node.setHeaderOffset(1);
        node.setTag(CLASS_CONTEXT_B);
        node.setLength(1);
    }
}
