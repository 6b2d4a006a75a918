/*
 * Sequence-of whose elements follow an Asn1Integer template created per instance.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class PingRequest extends Asn1SequenceOf {
    public PingRequest(String name) {
        super(name, new Asn1Integer(const_.S1(1045)));
    }
}
