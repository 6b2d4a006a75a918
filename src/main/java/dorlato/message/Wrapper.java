/*
 * Sequence-of whose element template is a Row.
 */
package dorlato.message;

import dorlato.asn1.Asn1SequenceOf;

import com.stealien.const_;

public class Wrapper extends Asn1SequenceOf {
    public Wrapper(String tag) {
        super(tag, new Row(const_.S1(1099)));
    }
}
