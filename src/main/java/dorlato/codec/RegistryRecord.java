package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;

/**
 * Sequence-of SessionRequest (nested messages). The template is given as a class, since a
 * SessionRequest holds a Registry, which holds this.
 */
public class RegistryRecord extends Asn1SequenceOf {
    public RegistryRecord(String name) {
        // Elements follow the SessionRequest class, which is passed instead of an instance.
        super(name, SessionRequest.class);
    }
}
