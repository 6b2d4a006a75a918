/*
 * Models a sequence of two Signature2 components in field order. encode clears the component list
 * and re-adds both from the fields, so replacements given to either setter after construction are
 * encoded in place of the initial objects.
 */
package dorlato.B.cert.record;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class DualValueRecord extends Asn1Sequence {

    private Signature2 firstField = new Signature2(const_.S1(242));

    private Signature2 secondField = new Signature2(const_.S1(243));

    public DualValueRecord(String param) {
        super( param );
        initFields();
    }

    public void setSecondField(Signature2 param) {
        secondField = param;
    }

    public void setFirstField(Signature2 param) {
        firstField = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }


    public Signature2 getSecondField() {
        return secondField;
    }

    public Signature2 getFirstField() {
        return firstField;
    }

    protected void initFields() {
        super.addComponent(firstField);
        super.addComponent(secondField);
    }

}
