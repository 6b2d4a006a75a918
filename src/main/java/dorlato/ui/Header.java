package dorlato.ui;

import dorlato.asn1.RawNode;
import dorlato.asn1.SequenceNode;
import dorlato.asn12.Certificate2;
import dorlato.message.Record;

import com.stealien.const_;

/**
 *  Header ::= SEQUENCE{<br>
 *  		certificate Certificate2, <br>
 *  		rawNode RawNode, <br>
 *  		panel Panel, <br>
 *  		record Record <br>
 *  }
 */
public class Header extends SequenceNode {

    /**
     * Holds certificate
     */
    private Certificate2 certificate;

    /**
     * Holds tagged
     */
    private RawNode rawNode;

    /**
     * Holds properties
     */
    private Panel panel;

    /**
     * Holds entry
     */
    private Record record;

    /**
     * Builds default children before initialize() so the top-level flag and tags apply to them.
     */
    public Header() {
    		super(const_.S1(504));
    		certificate = new Certificate2(const_.S1(505));
    		rawNode = new RawNode(const_.S1(506));
    		panel = new Panel(const_.S1(507));
    		record = new Record(const_.S1(508));
        initialize();
    }

    /**
     *
     * @param s String
     */
    public Header(String s) {
        super(s);
        certificate = new Certificate2(const_.S1(509));
        rawNode = new RawNode(const_.S1(510));
        panel = new Panel(const_.S1(511));
        record = new Record(const_.S1(512));
        initialize();
    }

    /**
     * adds the Asn1Objects in encoding order
     */
    protected void initialize() {
        // certificate is flagged top level before it is added.
        certificate.setTopLevel(true);
        super.addChild(certificate);
        super.addChild(rawNode);
        // The three tagged children use 0x80 context tags numbered 0, 1 and 2 in that order; none
        // is marked optional.
        rawNode.setHeaderOffset(1);
        rawNode.setTag(CLASS_CONTEXT_B);
        rawNode.setLength(0);
        super.addChild(panel);
        panel.setHeaderOffset(1);
        panel.setTag(CLASS_CONTEXT_B);
        panel.setLength(1);
        super.addChild(record);
        record.setHeaderOffset(1);
        record.setTag(CLASS_CONTEXT_B);
        record.setLength(2);
    }
}
