package dorlato.asn1.cmp;

import dorlato.asn1.Asn1SequenceOf;

/** The body of a confirmation: it carries nothing, an empty SEQUENCE OF. */
public class ConfirmContent extends Asn1SequenceOf {
    /**
     * This class adds no elements or fields; name only labels the node.
     */
    public ConfirmContent(String name) {
        super(name);
    }
}
