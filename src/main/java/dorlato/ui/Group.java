package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.SetOf2;

import com.stealien.const_;

/**
 *  Group::= SEQUENCE{<br>
 *  		first SET OF Header OPTIONAL, <br>
 *  		second SET OPTIONAL<br>
 *  }
 */
public class Group extends Asn1Sequence {

    /**
     * Holds first headers
     */
    private SetOf2 first = new SetOf2(const_.S1(452), new Header(const_.S1(451)));

    /**
     * Holds second set
     */
    private SetOf2 second = new SetOf2(const_.S1(453));

    /**
     *
     * @param s String
     */
    public Group(String s) {
        // Both children are optional, so an empty sequence is a valid result.
        super(s);
        initialize();
    }

    /**
     *
     * @param second SetOf2
     */
    public void setSecond(SetOf2 second) {
        this.second = second;
    }

    /**
     *
     * @param first SetOf2
     */
    public void setFirst(SetOf2 first) {
        this.first = first;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Rebuilds the component list so sets replaced via setFirst or setSecond are encoded.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     *
     * @return SetOf2
     */
    public SetOf2 getFirst() {
        return first;
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        super.addComponent(first);
        // first is optional with a 0x80 context tag number 0.
        first.setOptional(true);
        first.setHeaderOffset(1);
        first.setTag(CLASS_CONTEXT_B);
        first.setLength(0);
        super.addComponent(second);
        // second is optional with context tag number 1; distinct numbers let decode tell which of
        // the two is present when only one appears.
        second.setOptional(true);
        second.setHeaderOffset(1);
        second.setTag(CLASS_CONTEXT_B);
        second.setLength(1);
    }

    /**
     *
     * @return SetOf2
     */
    public SetOf2 getSecond() {
        return second;
    }
}
