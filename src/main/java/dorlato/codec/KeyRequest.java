/*
 * Sequence-of whose elements follow a CertificateList template built in the constructor.
 */
package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.CertificateList;
import com.stealien.const_;

public class KeyRequest extends Asn1SequenceOf {
    public KeyRequest(String name) {
        super(name, new CertificateList(const_.S1(1012)));
    }
}
