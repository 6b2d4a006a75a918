/*
 * Sequence of two sequence-of lists. The first holds Certificate2 elements and is optional and
 * context-tagged; the second holds Profile elements. Each constructor builds fresh element
 * templates, and encode registers again whichever lists the setters last installed.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.Certificate2;
import com.stealien.const_;

public class MultiPacket extends Asn1Sequence {
    private Asn1SequenceOf first;
    private Asn1SequenceOf second;

    /**
     * The no-argument form names the sequence with const_.S1(1064) and uses 1065 to 1068 for the
     * templates and lists; the named form uses 1069 to 1072.
     */
    public MultiPacket() {
        super(const_.S1(1064));
        Certificate2 certificate = new Certificate2(const_.S1(1065));
        first = new Asn1SequenceOf(const_.S1(1066), certificate);
        Profile profile = new Profile(const_.S1(1067));
        second = new Asn1SequenceOf(const_.S1(1068), profile);
        initDefaults();
    }

    public MultiPacket(String name) {
        super(name);
        Certificate2 certificate = new Certificate2(const_.S1(1069));
        first = new Asn1SequenceOf(const_.S1(1070), certificate);
        Profile profile = new Profile(const_.S1(1071));
        second = new Asn1SequenceOf(const_.S1(1072), profile);
        initDefaults();
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setFirst(Asn1SequenceOf first) {
        this.first = first;
    }

    public void setSecond(Asn1SequenceOf second) {
        this.second = second;
    }

    public Asn1SequenceOf getFirst() {
        return first;
    }

    public Asn1SequenceOf getSecond() {
        return second;
    }

    protected void initDefaults() {
        super.addComponent(first);
        first.setOptional(true);
        // Only the first list gets header offset 1, CLASS_CONTEXT_B and length 1; the second keeps
        // its own defaults.
        first.setHeaderOffset(1);
        first.setTag(CLASS_CONTEXT_B);
        first.setLength(1);
        super.addComponent(second);
    }
}
