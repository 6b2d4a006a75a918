/*
 * Sequence-of whose elements follow a TimerRecord template created per instance.
 */
package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class OptionRequest extends Asn1SequenceOf {
    public OptionRequest(String name) {
        super(name, new TimerRecord(const_.S1(1026)));
    }
}
