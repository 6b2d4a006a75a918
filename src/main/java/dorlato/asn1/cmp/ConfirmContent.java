package dorlato.asn1.cmp;

import dorlato.asn1.Asn1Null;
import dorlato.asn1.Asn1SequenceOf;

/** The body of a confirmation: it carries nothing but a NULL. */
public class ConfirmContent extends Asn1SequenceOf {
    public ConfirmContent(String name) {
        super(name, Asn1Null.class);
        addComponent(new Asn1Null());
    }
}
