/*
 * Models an ASN.1 SEQUENCE OF whose elements follow a ContainerSequence template.
 */
package dorlato.cert.structs;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.ContainerSequence;

import com.stealien.const_;

public class SignatureBlock extends Asn1SequenceOf {
  public SignatureBlock(String sName) {
    super(sName, new ContainerSequence(const_.S1(209)));
  }
}
