package dorlato.B.cert.record;

import dorlato.B.B.Asn1Sequence;
import dorlato.B.B.E;
import dorlato.B.B.OctetString2;

import com.stealien.const_;

public class ValueRecord extends Asn1Sequence {

    private E firstElement = new E(const_.S1(254));

    private OctetString2 secondElement = new OctetString2(const_.S1(255));

    public ValueRecord(String param) {
        super( param );
        initFields();
    }

    public void setSecondElement(OctetString2 param) {
        secondElement = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFirstElement(E param) {
        firstElement = param;
    }

    protected void initFields() {
        super.addComponent(firstElement);
        firstElement.setOptional(true);
        super.addComponent(secondElement);
    }


    public E getFirstElement() {
        return firstElement;
    }

    public OctetString2 getSecondElement() {
        return secondElement;
    }
}
