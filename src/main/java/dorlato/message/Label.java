/*
 * Sequence-of whose element template is an ObjectIdentifier; Panel holds two of these.
 */
package dorlato.message;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn1.ObjectIdentifier;

import com.stealien.const_;

public class Label extends Asn1SequenceOf {
    public Label(String tag) {
        super(tag, new ObjectIdentifier(const_.S1(1076)));
    }
}
