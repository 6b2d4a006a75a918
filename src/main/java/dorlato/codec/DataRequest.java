/*
 * Sequence-of whose element template is a StatusRecord created per instance.
 */
package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class DataRequest extends Asn1SequenceOf {
    public DataRequest(String name) {
        super(name, new StatusRecord(const_.S1(1013)));
    }
}
