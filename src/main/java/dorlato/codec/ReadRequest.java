package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.TbsSequence;

/**
 * Sequence-of type and value pairs (the controls of a request).
 */
public class ReadRequest extends Asn1SequenceOf {
    public ReadRequest(String name) {
        // Every element is decoded with TbsSequence as its template.
        super(name, TbsSequence.class);
    }
}
