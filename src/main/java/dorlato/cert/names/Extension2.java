/*
 * Models an ASN.1 SEQUENCE OF whose element template is a DistinguishedName. The two constructors
 * differ only in the sequence's name.
 */
package dorlato.cert.names;

import dorlato.asn1.Asn1SequenceOf;

import com.stealien.const_;

public class Extension2 extends Asn1SequenceOf {
  public Extension2() {
    super(const_.S1(234), new DistinguishedName(const_.S1(233)));
  }

  public Extension2(String sName) {
    super(sName, new DistinguishedName(const_.S1(235)));
  }
}
