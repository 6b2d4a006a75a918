package dorlato.B.cert.record;

import dorlato.B.B.Asn1Sequence;
import dorlato.B.B.E;
import dorlato.B.B.OctetString2;

import com.stealien.const_;

public class ExtendedRecord extends Asn1Sequence {

    private E firstElement = new E(const_.S1(256));

    private E secondElement = new E(const_.S1(257));

    private E thirdElement = new E(const_.S1(258));

    private OctetString2 fourthElement = new OctetString2(const_.S1(259));


    public ExtendedRecord(String param) {
        super( param );
        initFields();
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFourthElement(OctetString2 param) {
        fourthElement = param;
    }

    public void setSecondElement(E param) {
        secondElement = param;
    }

    public void setThirdElement(E param) {
        thirdElement = param;
    }

    public void setFirstElement(E param) {
        firstElement = param;
    }


    public OctetString2 getFourthElement() {
        return fourthElement;
    }

    public E getSecondElement() {
        return secondElement;
    }

    public E getThirdElement() {
        return thirdElement;
    }

    protected void initFields() {
        super.addComponent(firstElement);
        super.addComponent(secondElement);
        super.addComponent(thirdElement);
        super.addComponent(fourthElement);
        fourthElement.setOptional(true);
    }

    public E getFirstElement() {
        return firstElement;
    }

}
